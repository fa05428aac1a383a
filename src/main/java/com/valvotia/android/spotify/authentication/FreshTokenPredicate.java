/*
 * Predicate applied by SpotifyAuthentication.isFresh to its optional token. The optional stays
 * non-empty only when the token's expiresAt is not earlier than the current time.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Predicate;

final class FreshTokenPredicate implements Predicate {
    private static final FreshTokenPredicate INSTANCE = new FreshTokenPredicate();
    private FreshTokenPredicate() {}
    public static Predicate instance() {
        return INSTANCE;
    }
    @Override
    public boolean test(Object argument) {
        SpotifyAccessToken token = (SpotifyAccessToken) argument;
        return token.isFresh();
    }
}
