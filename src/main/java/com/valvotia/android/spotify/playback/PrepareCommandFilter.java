/*
 * Shared, stateless predicate for the command stream: it casts each value to a playback command
 * and lets it through only when the command reports itself as prepare.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PrepareCommandFilter implements Func1 {

    private static final PrepareCommandFilter instance = new PrepareCommandFilter();

    private PrepareCommandFilter() {}

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object command) {
        return ((MusicPlayback.Command) command).isPrepare();
    }
}
