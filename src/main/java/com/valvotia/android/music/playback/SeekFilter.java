/*
 * Shared stateless predicate that passes only commands whose isSeek is true, so just those have
 * their long value read as a position.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class SeekFilter implements Func1<MusicPlayback.Command, Boolean> {
    private static final SeekFilter INSTANCE = new SeekFilter();

    private SeekFilter() {}

    public static Func1<MusicPlayback.Command, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(MusicPlayback.Command command) {
        return command.isSeek();
    }
}
