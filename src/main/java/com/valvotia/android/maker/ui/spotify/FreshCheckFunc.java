package com.valvotia.android.maker.ui.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

/**
 * Rx filter that passes only authentications whose token is still fresh.
 */
final class FreshCheckFunc implements Func1<SpotifyAuthentication, Boolean> {
    private static final FreshCheckFunc INSTANCE = new FreshCheckFunc();

    private FreshCheckFunc() {
    }

    public static Func1<SpotifyAuthentication, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SpotifyAuthentication auth) {
        return auth.isFresh();
    }
}
