/*
 * Subscriber that forwards each mapped volume value to BassPlayback.setVolume, which passes it to
 * the player without touching the published state.
 */
package com.valvotia.android.bass;

import rx.functions.Action1;

final class VolumeAction implements Action1<Float> {
    private final BassPlayback playback;

    private VolumeAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(final BassPlayback playback) {
        return new VolumeAction(playback);
    }

    @Override
    public void call(final Float volume) {
        playback.setVolume(volume);
    }
}
