/*
 * Stores each Long emitted by a stream as the track value of one Music object; any other item type
 * makes the cast fail.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class TrackSetter implements Action1 {
    private final Music music;

    private TrackSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new TrackSetter(music);
    }

    @Override public void call(Object t) {
        music.setTrack((Long) t);
    }
}
