package com.valvotia.android.maker.data;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

/**
 * Fixes the request time at creation and accepts each authentication that is fresh or made at or
 * after it.
 */
final class LongSpotifyFunction implements Func1<SpotifyAuthentication, Boolean> {

    private final long value;

    private LongSpotifyFunction(long value) {
        this.value = value;
    }

    public static Func1<SpotifyAuthentication, Boolean> create(final long value) {
        return new LongSpotifyFunction(value);
    }

    @Override
    public Boolean call(SpotifyAuthentication it) {
        // A fresh authentication counts whatever its time stamp.
        return it.isFresh() || it.timestamp() >= value;
    }

}
