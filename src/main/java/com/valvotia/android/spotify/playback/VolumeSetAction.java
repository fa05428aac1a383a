/*
 * Hands each emitted Float volume to setVolume on the playback bound at creation.
 */
package com.valvotia.android.spotify.playback;

import rx.functions.Action1;

final class VolumeSetAction implements Action1<Float> {

    /**
     * Final and set once by the constructor.
     */
    private final SpotifyPlayback playback;

    private VolumeSetAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(SpotifyPlayback playback) {
        return new VolumeSetAction(playback);
    }

    @Override
    public void call(Float volume) {
        playback.setVolume(volume);
    }
}
