/*
 * Predicate that passes only seek commands (isSeek() true) to the position mapper; its single
 * instance is shared because it keeps no state.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SeekFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final SeekFilter instance = new SeekFilter();

    private SeekFilter() {

    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(final MusicPlayback.Command command) {
        return command.isSeek();
    }
}
