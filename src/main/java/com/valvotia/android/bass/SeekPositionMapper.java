/*
 * Reads a seek command's long payload as the target position, and the boxed Long is unboxed when
 * SeekAction passes it to seekTo.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SeekPositionMapper implements Func1<MusicPlayback.Command, Long> {
    private static final SeekPositionMapper instance = new SeekPositionMapper();

    private SeekPositionMapper() {

    }

    public static Func1<MusicPlayback.Command, Long> getInstance() {
        return instance;
    }

    @Override
    public Long call(final MusicPlayback.Command command) {
        return command.getLong();
    }
}
