/*
 * Reads a speed command's float value for the speed action, using the same getFloat accessor the
 * volume chain uses.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SpeedExtractor implements Func1<MusicPlayback.Command, Float> {
    private static final SpeedExtractor INSTANCE = new SpeedExtractor();

    private SpeedExtractor() {}

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return INSTANCE;
    }

    @Override
    public Float call(MusicPlayback.Command command) {
        return command.getFloat();
    }
}
