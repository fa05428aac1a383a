/*
 * Subscriber that forwards each mapped seek position to BassPlayback.seekTo, where it is clamped
 * to the track duration and ignored when no URI is set.
 */
package com.valvotia.android.bass;

import rx.functions.Action1;

final class SeekAction implements Action1<Long> {
    private final BassPlayback playback;

    private SeekAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Long> create(final BassPlayback playback) {
        return new SeekAction(playback);
    }

    @Override
    public void call(final Long position) {
        playback.seekTo(position);
    }
}
