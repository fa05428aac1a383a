/*
 * Stores each emitted Long as the disc value of one Music object; the item must be a Long or the
 * cast fails.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class DiscSetter implements Action1 {
    private final Music music;

    private DiscSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new DiscSetter(music);
    }

    @Override public void call(Object t) {
        music.setDisc((Long) t);
    }
}
