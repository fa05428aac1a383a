/*
 * Rx mapping function bound to a DefaultDataManager that passes each Music to findLyricsForMusic
 * and returns that call's result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Func1;

final class MusicSaver implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new MusicSaver(manager);
    }

    private MusicSaver(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object it) {
        // Input must be a Music; the cast throws for any other type.
        return manager.findLyricsForMusic((Music) it);
    }
}
