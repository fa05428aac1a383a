/*
 * Copies each String emitted by an Rx stream into the writer field of the single Music object
 * passed to of().
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class WriterSetter implements Action1 {
    private final Music music;

    private WriterSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new WriterSetter(music);
    }

    @Override public void call(Object t) {
        music.setWriter((String) t);
    }
}
