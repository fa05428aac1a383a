/*
 * Writes each received string into the album artist field of one Music object, so a text stream
 * can update that model.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class MusicAlbumArtistSetter implements Action1<String> {

    private final Music music;

    private MusicAlbumArtistSetter(Music music) {
        this.music = music;
    }

    public static Action1<String> create(Music music) {
        return new MusicAlbumArtistSetter(music);
    }

    @Override
    public void call(String value) {
        // The Music is changed in place, and each new emission overwrites the previous value.
        music.setAlbumArtist(value);
    }
}
