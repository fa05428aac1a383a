/*
 * Stateless RxJava singleton that maps an authentication to the raw value of its token.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class SpotifyTokenFunction implements Func1<SpotifyAuthentication, String> {

    private static final SpotifyTokenFunction INSTANCE = new SpotifyTokenFunction();

    private SpotifyTokenFunction() {
    }

    public static Func1<SpotifyAuthentication, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(SpotifyAuthentication it) {
        // Calls get on the token Optional without a check, so it expects an authentication that
        // holds a token.
        return it.token().get().value();
    }

}
