package com.valvotia.android.maker.data;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.Single;
import rx.functions.Func1;

/**
 * Fixes the long value at creation and pairs it with each authentication it receives.
 */
final class LongSpotifyFunction implements Func1<SpotifyAuthentication, Single<String>> {

    private final long value;

    private LongSpotifyFunction(long value) {
        this.value = value;
    }

    public static Func1<SpotifyAuthentication, Single<String>> create(final long value) {
        return new LongSpotifyFunction(value);
    }

    @Override
    public Single<String> call(SpotifyAuthentication it) {
        // Argument order matters: the captured value goes first and the authentication second.
        return DefaultDataManager.persist(value, it);
    }

}
