/*
 * Shared, stateless predicate for the command stream: it casts each value to a playback command
 * and lets it through only when the command reports itself as play.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PlayCommandFilter implements Func1 {

    private static final PlayCommandFilter instance = new PlayCommandFilter();

    private PlayCommandFilter() {}

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object command) {
        return ((MusicPlayback.Command) command).isPlay();
    }
}
