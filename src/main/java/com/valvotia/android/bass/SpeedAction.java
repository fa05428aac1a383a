/*
 * Subscriber that forwards each mapped speed factor to BassPlayback.setSpeed, which converts it to
 * a tempo percentage and republishes the state.
 */
package com.valvotia.android.bass;

import rx.functions.Action1;

final class SpeedAction implements Action1<Float> {
    private final BassPlayback playback;

    private SpeedAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Float> create(final BassPlayback playback) {
        return new SpeedAction(playback);
    }

    @Override
    public void call(final Float speed) {
        playback.setSpeed(speed);
    }
}
