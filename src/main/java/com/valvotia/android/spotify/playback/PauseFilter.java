/*
 * Predicate for RxJava filter steps that keeps only commands whose isPause reports true.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PauseFilter implements Func1<MusicPlayback.Command, Boolean> {

    /**
     * Holds no state, so this single instance is shared through getInstance.
     */
    private static final PauseFilter INSTANCE = new PauseFilter();

    private PauseFilter() {
    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command musicCommand) {
        return musicCommand.isPause();
    }
}
