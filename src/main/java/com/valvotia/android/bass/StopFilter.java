/*
 * Predicate that passes only stop commands (isStop() true) to the stop subscriber; one stateless
 * instance is shared by every caller of getInstance.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class StopFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final StopFilter instance = new StopFilter();

    private StopFilter() {

    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(final MusicPlayback.Command command) {
        return command.isStop();
    }
}
