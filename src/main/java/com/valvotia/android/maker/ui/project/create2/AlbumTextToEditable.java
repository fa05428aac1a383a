/*
 * Stateless RxJava function that extracts the Editable from an RxBinding after-text-change event
 * and emits it. It keeps no state, so getInstance returns one instance created when the class
 * loads.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class AlbumTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final AlbumTextToEditable instance = new AlbumTextToEditable();

    private AlbumTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
