/*
 * Rx mapping function bound to a DefaultDataManager that passes each Music to
 * findSyncedLyricsForMusic and returns that call's result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Func1;

final class MusicUpdater implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new MusicUpdater(manager);
    }

    private MusicUpdater(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object it) {
        // Input must be a Music; any other type throws ClassCastException.
        return manager.findSyncedLyricsForMusic((Music) it);
    }
}
