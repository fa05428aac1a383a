/*
 * Predicate that passes only prepare commands (isPrepare() true) toward the URI mapper and setUri
 * action; its one instance is shared because it holds no state.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PrepareFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final PrepareFilter instance = new PrepareFilter();

    private PrepareFilter() {

    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(final MusicPlayback.Command command) {
        return command.isPrepare();
    }
}
