/*
 * Reads a volume command's float argument with getFloat. It does the same thing as
 * CommandFloatFunc but is kept as its own singleton.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class VolumeFloatFunc implements Func1<MusicPlayback.Command, Float> {
    /**
     * Built at class load and returned by getInstance.
     */
    private static final VolumeFloatFunc INSTANCE = new VolumeFloatFunc();

    private VolumeFloatFunc() {
    }

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return INSTANCE;
    }

    @Override
    public Float call(MusicPlayback.Command musicCommand) {
        return musicCommand.getFloat();
    }
}
