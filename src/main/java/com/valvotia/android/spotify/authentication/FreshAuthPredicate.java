/*
 * Predicate used by authenticate() to keep the subject's current authentication only when its
 * token has not passed its expiry time; otherwise a new login is started.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Predicate;

final class FreshAuthPredicate implements Predicate {
    private static final FreshAuthPredicate INSTANCE = new FreshAuthPredicate();
    private FreshAuthPredicate() {}
    public static Predicate instance() {
        return INSTANCE;
    }
    @Override
    public boolean test(Object argument) {
        SpotifyAuthentication auth = (SpotifyAuthentication) argument;
        return auth.isFresh();
    }
}
