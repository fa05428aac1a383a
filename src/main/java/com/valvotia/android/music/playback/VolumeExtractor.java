/*
 * Reads a volume command's float value for the volume action, which applies it as is with no range
 * check here.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class VolumeExtractor implements Func1<MusicPlayback.Command, Float> {
    private static final VolumeExtractor INSTANCE = new VolumeExtractor();

    private VolumeExtractor() {}

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return INSTANCE;
    }

    @Override
    public Float call(MusicPlayback.Command command) {
        return command.getFloat();
    }
}
