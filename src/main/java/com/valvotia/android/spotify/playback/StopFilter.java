/*
 * Predicate for RxJava filter steps that keeps only commands whose isStop reports true.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class StopFilter implements Func1<MusicPlayback.Command, Boolean> {

    /**
     * Holds no state, so this single instance is shared through getInstance.
     */
    private static final StopFilter INSTANCE = new StopFilter();

    private StopFilter() {
    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command musicCommand) {
        return musicCommand.isStop();
    }
}
