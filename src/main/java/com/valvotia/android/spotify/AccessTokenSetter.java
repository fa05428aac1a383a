/*
 * Rx step that hands an access-token string to a captured MySpotifyApi. It passes on whatever
 * setAccessToken returns, which the next step casts to MySpotifyApi.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.api.MySpotifyApi;

import rx.functions.Func1;

final class AccessTokenSetter implements Func1 {
    private final MySpotifyApi api;

    private AccessTokenSetter(MySpotifyApi api) {
        this.api = api;
    }

    public static Func1 create(MySpotifyApi api) {
        return new AccessTokenSetter(api);
    }

    @Override
    public Object call(Object o) {
        return this.api.setAccessToken((String)o);
    }
}
