/*
 * Shared stateless predicate that lets through only commands whose isVolume is true, so just those
 * have their float taken as a volume.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class VolumeFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final VolumeFilter INSTANCE = new VolumeFilter();

    private VolumeFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isVolume();
    }
}
