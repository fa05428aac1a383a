/*
 * RxJava action that writes each String it receives into the held Pronunciation through
 * setAlbumArtist. The Pronunciation is fixed when create is called, so each emission replaces the
 * album artist on that same object in place.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Pronunciation;

import rx.functions.Action1;

final class SetPronunciationAlbumArtistAction implements Action1<String> {

    private final Pronunciation pronunciation;

    private SetPronunciationAlbumArtistAction(Pronunciation pronunciation) {
        this.pronunciation = pronunciation;
    }

    public static Action1<String> create(Pronunciation pronunciation) {
        return new SetPronunciationAlbumArtistAction(pronunciation);
    }

    @Override
    public void call(String value) {
        pronunciation.setAlbumArtist(value);
    }

}
