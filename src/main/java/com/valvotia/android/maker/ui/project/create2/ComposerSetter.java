/*
 * Copies each String emitted by an Rx stream into the composer field of the single Music object
 * given to of().
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class ComposerSetter implements Action1 {
    private final Music music;

    private ComposerSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new ComposerSetter(music);
    }

    @Override public void call(Object t) {
        music.setComposer((String) t);
    }
}
