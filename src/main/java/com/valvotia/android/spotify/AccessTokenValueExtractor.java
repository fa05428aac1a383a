/*
 * Stateless Rx step, shared as one instance, that casts its input to SpotifyAccessToken and
 * returns its value(). It feeds AccessTokenSetter in SpotifyLibrary's token chain.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;

import rx.functions.Func1;

final class AccessTokenValueExtractor implements Func1 {
    private static final AccessTokenValueExtractor instance = new AccessTokenValueExtractor();

    private AccessTokenValueExtractor() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((SpotifyAccessToken)o).value();
    }
}
