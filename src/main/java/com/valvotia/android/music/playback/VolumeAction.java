/*
 * Unboxes each extracted volume and sets it on the current player for both the left and right
 * channels.
 */
package com.valvotia.android.music.playback;

import rx.functions.Action1;

final class VolumeAction implements Action1<Float> {
    private final DefaultPlayback playback;

    private VolumeAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(DefaultPlayback playback) {
        return new VolumeAction(playback);
    }

    @Override
    public void call(Float volume) {
        playback.setVolume(volume);
    }
}
