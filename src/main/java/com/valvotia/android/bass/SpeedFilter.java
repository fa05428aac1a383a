/*
 * Predicate that passes only speed commands (isSpeed() true) to the float mapper; the single
 * instance is shared because it keeps no state.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SpeedFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final SpeedFilter instance = new SpeedFilter();

    private SpeedFilter() {

    }

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return instance;
    }

    @Override
    public Boolean call(final MusicPlayback.Command command) {
        return command.isSpeed();
    }
}
