/*
 * Predicate used by onAuthentication so that a refresh timer is scheduled only for a token still
 * before its expiry time; an already stale token arms no timer.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Predicate;

final class FreshTokenCheck implements Predicate {
    private static final FreshTokenCheck INSTANCE = new FreshTokenCheck();
    private FreshTokenCheck() {}
    public static Predicate instance() {
        return INSTANCE;
    }
    @Override
    public boolean test(Object argument) {
        SpotifyAccessToken token = (SpotifyAccessToken) argument;
        return token.isFresh();
    }
}
