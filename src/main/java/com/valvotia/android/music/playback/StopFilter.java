/*
 * Shared stateless predicate that passes only commands whose isStop is true on to the stop action.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class StopFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final StopFilter INSTANCE = new StopFilter();

    private StopFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isStop();
    }
}
