/*
 * Reads a speed command's float payload as the speed factor, where 1.0 is normal speed and, for
 * example, 1.25 becomes tempo 25.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SpeedValueMapper implements Func1<MusicPlayback.Command, Float> {
    private static final SpeedValueMapper instance = new SpeedValueMapper();

    private SpeedValueMapper() {

    }

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return instance;
    }

    @Override
    public Float call(final MusicPlayback.Command command) {
        return command.getFloat();
    }
}
