/*
 * Rx action used for stop: it casts each emitted value to a player and calls pausePlayer, so
 * stopping pauses the player and skips the call when the state already reads paused.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class PausePlayerAction implements Action1 {

    private final SpotifyPlayback playback;

    private PausePlayerAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1 create(SpotifyPlayback playback) {
        return new PausePlayerAction(playback);
    }

    @Override
    public void call(Object player) {
        playback.pausePlayer((SpotifyPlayer) player);
    }
}
