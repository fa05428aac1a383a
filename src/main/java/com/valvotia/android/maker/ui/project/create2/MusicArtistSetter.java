/*
 * Writes each received string into the artist field of a single Music object, so a text stream can
 * keep that model in step.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class MusicArtistSetter implements Action1<String> {

    private final Music music;

    private MusicArtistSetter(Music music) {
        this.music = music;
    }

    public static Action1<String> create(Music music) {
        return new MusicArtistSetter(music);
    }

    @Override
    public void call(String value) {
        // The Music is mutated in place, and the latest emission wins.
        music.setArtist(value);
    }
}
