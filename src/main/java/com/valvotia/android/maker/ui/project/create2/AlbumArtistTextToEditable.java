/*
 * Stateless RxJava function that takes the Editable carried by an RxBinding after-text-change
 * event and emits it. Because it holds no state, getInstance always returns the same instance,
 * created at class load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AlbumArtistTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final AlbumArtistTextToEditable instance = new AlbumArtistTextToEditable();

    private AlbumArtistTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
