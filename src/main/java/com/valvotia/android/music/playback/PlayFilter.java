/*
 * Shared stateless predicate that lets through only commands whose isPlay is true, so just those
 * reach the play uri extractor and action.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PlayFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final PlayFilter INSTANCE = new PlayFilter();

    private PlayFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isPlay();
    }
}
