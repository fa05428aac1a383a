/*
 * Reads a volume command's float payload through the same getFloat() accessor the speed mapper
 * uses, and passes it on unchanged to VolumeAction.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class VolumeValueMapper implements Func1<MusicPlayback.Command, Float> {
    private static final VolumeValueMapper instance = new VolumeValueMapper();

    private VolumeValueMapper() {

    }

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return instance;
    }

    @Override
    public Float call(final MusicPlayback.Command command) {
        return command.getFloat();
    }
}
