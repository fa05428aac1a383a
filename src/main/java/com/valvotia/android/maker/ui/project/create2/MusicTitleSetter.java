/*
 * Writes each received string into the title of one Music object, so a text stream can update that
 * field.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class MusicTitleSetter implements Action1<String> {

    private final Music music;

    private MusicTitleSetter(Music music) {
        this.music = music;
    }

    public static Action1<String> create(Music music) {
        return new MusicTitleSetter(music);
    }

    @Override
    public void call(String value) {
        // The Music is changed in place, and each emission replaces the title set by the previous
        // one.
        music.setTitle(value);
    }
}
