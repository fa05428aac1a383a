/*
 * Maps a SpotifyAccessToken to its string value for RxJava map steps. It keeps no state, so one
 * shared instance serves every caller.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;

import rx.functions.Func1;

final class AccessTokenValueFunc implements Func1<SpotifyAccessToken, String> {

    /**
     * Created once at class load, and getInstance hands out this same object.
     */
    private static final AccessTokenValueFunc INSTANCE = new AccessTokenValueFunc();

    private AccessTokenValueFunc() {
    }

    public static Func1<SpotifyAccessToken, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(SpotifyAccessToken accessToken) {
        return accessToken.value();
    }
}
