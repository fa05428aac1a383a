/*
 * Stateless RxJava function that turns an Editable into a String of its current text through
 * toString. getInstance returns one shared instance, created when the class loads.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class AlbumArtistEditableToString implements Func1<Editable, String> {

    private static final AlbumArtistEditableToString instance = new AlbumArtistEditableToString();

    private AlbumArtistEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
