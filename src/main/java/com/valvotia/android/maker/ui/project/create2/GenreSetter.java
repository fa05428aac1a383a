/*
 * Sets the genre of the one Music object bound by of() to each emitted String, keeping that model
 * field in step with the stream.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class GenreSetter implements Action1 {
    private final Music music;

    private GenreSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new GenreSetter(music);
    }

    @Override public void call(Object t) {
        music.setGenre((String) t);
    }
}
