/*
 * Shared stateless Rx step that casts its input to SpotifyAuthentication and returns token(), the
 * Optional that OptionalUnwrapper unwraps next.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.authentication.SpotifyAuthentication;

import rx.functions.Func1;

final class TokenExtractor implements Func1 {
    private static final TokenExtractor instance = new TokenExtractor();

    private TokenExtractor() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((SpotifyAuthentication)o).token();
    }
}
