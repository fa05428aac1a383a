/*
 * RxJava action that writes each String it receives into the held Pronunciation through setAlbum.
 * The Pronunciation is fixed when create is called, so each emission overwrites the album field of
 * that same object.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Pronunciation;

import rx.functions.Action1;

final class SetPronunciationAlbumAction implements Action1<String> {

    private final Pronunciation pronunciation;

    private SetPronunciationAlbumAction(Pronunciation pronunciation) {
        this.pronunciation = pronunciation;
    }

    public static Action1<String> create(Pronunciation pronunciation) {
        return new SetPronunciationAlbumAction(pronunciation);
    }

    @Override
    public void call(String value) {
        pronunciation.setAlbum(value);
    }

}
