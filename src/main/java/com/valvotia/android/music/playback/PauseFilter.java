/*
 * Shared stateless predicate that passes only commands whose isPause is true, selecting the pause
 * chain of the playback's command stream.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PauseFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final PauseFilter INSTANCE = new PauseFilter();

    private PauseFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isPause();
    }
}
