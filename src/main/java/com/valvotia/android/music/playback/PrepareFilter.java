/*
 * Shared stateless predicate that admits only commands whose isPrepare is true into the playback's
 * load chain.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PrepareFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final PrepareFilter INSTANCE = new PrepareFilter();

    private PrepareFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isPrepare();
    }
}
