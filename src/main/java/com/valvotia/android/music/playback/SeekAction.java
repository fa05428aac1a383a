/*
 * Unboxes each seek position into seekTo, which ignores it unless a uri is loaded.
 */
package com.valvotia.android.music.playback;

import rx.functions.Action1;

final class SeekAction implements Action1<Long> {
    private final DefaultPlayback playback;

    private SeekAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Long> create(DefaultPlayback playback) {
        return new SeekAction(playback);
    }

    @Override
    public void call(Long position) {
        playback.seekTo(position);
    }
}
