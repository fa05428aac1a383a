/*
 * Writes each emitted String into the album of one Music object, so an Rx text stream keeps that
 * model field current.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class AlbumSetter implements Action1 {
    private final Music music;

    private AlbumSetter(Music music) {
        this.music = music;
    }

    public static Action1 of(Music music) {
        return new AlbumSetter(music);
    }

    @Override public void call(Object t) {
        music.setAlbum((String) t);
    }
}
