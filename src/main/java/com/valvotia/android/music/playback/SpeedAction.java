/*
 * Unboxes each extracted speed and passes it to setSpeed on the playback it was built for.
 */
package com.valvotia.android.music.playback;

import rx.functions.Action1;

final class SpeedAction implements Action1<Float> {
    private final DefaultPlayback playback;

    private SpeedAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(DefaultPlayback playback) {
        return new SpeedAction(playback);
    }

    @Override
    public void call(Float speed) {
        playback.setSpeed(speed);
    }
}
