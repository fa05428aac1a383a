/*
 * Predicate used by SpotifyAuthentication.isFutile to detect a token whose expiresAt lies strictly
 * before the current time, that is, an expired token.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Predicate;

final class StaleTokenPredicate implements Predicate {
    private static final StaleTokenPredicate INSTANCE = new StaleTokenPredicate();
    private StaleTokenPredicate() {}
    public static Predicate instance() {
        return INSTANCE;
    }
    @Override
    public boolean test(Object argument) {
        SpotifyAccessToken token = (SpotifyAccessToken) argument;
        return token.isStale();
    }
}
