package com.valvotia.android.spotify.playback;

import rx.functions.Action1;

/**
 * Hands each emitted float to onSpeed on the bound playback, one call per value.
 */
final class FloatSetAction implements Action1<Float> {

    private final SpotifyPlayback playback;

    private FloatSetAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(SpotifyPlayback playback) {
        return new FloatSetAction(playback);
    }

    @Override
    public void call(Float speed) {
        playback.onSpeed(speed);
    }
}
