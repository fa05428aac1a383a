/*
 * Stateless RxJava function that emits the current text of an Editable as a String through
 * toString. One shared instance, built at class load, is handed out by getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class AlbumEditableToString implements Func1<Editable, String> {

    private static final AlbumEditableToString instance = new AlbumEditableToString();

    private AlbumEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
