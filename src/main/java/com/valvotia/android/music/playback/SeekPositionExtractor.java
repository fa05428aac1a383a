/*
 * Reads a seek command's long value as the position for the seek action; seekTo narrows it to int
 * before the player gets it.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SeekPositionExtractor implements Func1<MusicPlayback.Command, Long>{
    private static final SeekPositionExtractor INSTANCE = new SeekPositionExtractor();

    private SeekPositionExtractor() {}

    public static Func1<MusicPlayback.Command, Long> getInstance() {
        return INSTANCE;
    }

    @Override
    public Long call(MusicPlayback.Command command) {
        return command.getLong();
    }
}
