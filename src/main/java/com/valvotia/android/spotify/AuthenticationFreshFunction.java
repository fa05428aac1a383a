/*
 * For each SpotifyAuthentication, returns the result of its isFresh method.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class AuthenticationFreshFunction implements Func1 {
    /**
     * Holds nothing, so one shared instance serves all callers.
     */
    private static final AuthenticationFreshFunction INSTANCE = new AuthenticationFreshFunction();

    private AuthenticationFreshFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // Other input types throw ClassCastException; a null input passes the cast and then throws
        // NullPointerException.
        return ((SpotifyAuthentication) input).isFresh();
    }
}
