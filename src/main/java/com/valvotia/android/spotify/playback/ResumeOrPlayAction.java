/*
 * Rx action that casts each emitted value to a player and calls resumeOrPlay, which resumes or
 * starts the prepared URI when one is prepared and playback is not already running.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class ResumeOrPlayAction implements Action1 {

    private final SpotifyPlayback playback;

    private ResumeOrPlayAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1 create(SpotifyPlayback playback) {
        return new ResumeOrPlayAction(playback);
    }

    @Override
    public void call(Object player) {
        playback.resumeOrPlay((SpotifyPlayer) player);
    }
}
