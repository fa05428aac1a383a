/*
 * Unwraps an Optional SpotifyAccessToken with get, turning an Optional stream into plain tokens.
 * Its input type matches the output of TokenFunc.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.spotify.authentication.SpotifyAccessToken;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalGetFunc implements Func1<Optional<SpotifyAccessToken>, SpotifyAccessToken> {

    /**
     * Stateless, so one instance built at class load is shared.
     */
    private static final OptionalGetFunc INSTANCE = new OptionalGetFunc();

    private OptionalGetFunc() {
    }

    public static Func1<Optional<SpotifyAccessToken>, SpotifyAccessToken> getInstance() {
        return INSTANCE;
    }

    @Override
    public SpotifyAccessToken call(Optional<SpotifyAccessToken> accessTokenOptional) {
        // The result is whatever get returns for this Optional. This step adds no check of its
        // own.
        return accessTokenOptional.get();
    }
}
