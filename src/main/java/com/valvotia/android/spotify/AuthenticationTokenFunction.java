/*
 * For each SpotifyAuthentication, returns the result of its token method.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class AuthenticationTokenFunction implements Func1 {
    /**
     * Holds nothing, so one shared instance serves all callers.
     */
    private static final AuthenticationTokenFunction INSTANCE = new AuthenticationTokenFunction();

    private AuthenticationTokenFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // Other types throw ClassCastException; null passes the cast and throws
        // NullPointerException on the call.
        return ((SpotifyAuthentication) input).token();
    }
}
