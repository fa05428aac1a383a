/*
 * Rx action used for the pause command: it casts each emitted value to a player and calls
 * pauseIfPlaying, which sends a pause unless the published state already reads paused.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class PauseIfPlayingAction implements Action1 {

    private final SpotifyPlayback playback;

    private PauseIfPlayingAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1 create(SpotifyPlayback playback) {
        return new PauseIfPlayingAction(playback);
    }

    @Override
    public void call(Object player) {
        playback.pauseIfPlaying((SpotifyPlayer) player);
    }
}
