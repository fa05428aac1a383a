/*
 * Shared stateless predicate that admits only commands whose isSpeed is true, so just those have
 * their float read as a speed.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SpeedFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final SpeedFilter INSTANCE = new SpeedFilter();

    private SpeedFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isSpeed();
    }
}
