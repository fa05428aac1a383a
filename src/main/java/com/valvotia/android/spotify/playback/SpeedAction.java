/*
 * Rx action bound to one playback speed: each emitted player is cast and passed to applySpeed,
 * which changes the shared audio controller's speed and republishes the current state with that
 * speed.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class SpeedAction implements Action1 {

    private final SpotifyPlayback playback;
    private final float speed;

    private SpeedAction(SpotifyPlayback playback, float speed) {
        this.playback = playback;
        this.speed = speed;
    }

    public static Action1 create(SpotifyPlayback playback, float speed) {
        return new SpeedAction(playback, speed);
    }

    @Override
    public void call(Object player) {
        playback.applySpeed(speed, (SpotifyPlayer) player);
    }
}
