/*
 * Turns a token string into an Observable of SpotifyPlayer by calling createPlayer on the bound
 * playback. Returning an Observable suits a flatMap step, and its String input matches
 * AccessTokenValueFunc's output.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.Observable;
import rx.functions.Func1;

final class TokenLookupFunc implements Func1<String, Observable<SpotifyPlayer>> {

    /**
     * Final, so each token creates its player through this playback.
     */
    private final SpotifyPlayback playback;

    private TokenLookupFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func1<String, Observable<SpotifyPlayer>> create(SpotifyPlayback playback) {
        return new TokenLookupFunc(playback);
    }

    @Override
    public Observable<SpotifyPlayer> call(String token) {
        return playback.createPlayer(token);
    }
}
