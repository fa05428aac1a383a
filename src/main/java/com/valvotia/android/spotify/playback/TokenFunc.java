/*
 * Maps a SpotifyAuthentication to the Optional SpotifyAccessToken its token method returns. The
 * result type matches the input of OptionalGetFunc, so the two can sit in sequence.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class TokenFunc implements Func1<SpotifyAuthentication, Optional<SpotifyAccessToken>> {

    /**
     * Stateless, so one instance built at class load serves all callers.
     */
    private static final TokenFunc INSTANCE = new TokenFunc();

    private TokenFunc() {
    }

    public static Func1<SpotifyAuthentication, Optional<SpotifyAccessToken>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Optional<SpotifyAccessToken> call(SpotifyAuthentication authentication) {
        return authentication.token();
    }
}
