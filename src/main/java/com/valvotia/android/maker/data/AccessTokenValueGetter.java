/*
 * Stateless Rx mapping function that turns a SpotifyAccessToken into the result of its value()
 * call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;

import rx.functions.Func1;

final class AccessTokenValueGetter implements Func1 {
    private static final AccessTokenValueGetter instance = new AccessTokenValueGetter();

    public static Func1 getInstance() {
        return instance;
    }

    private AccessTokenValueGetter() {
    }

    @Override
    public Object call(Object it) {
        // Any input that is not a SpotifyAccessToken fails here with ClassCastException.
        return ((SpotifyAccessToken) it).value();
    }
}
