/*
 * Stateless RxJava function that returns the Editable held by an RxBinding after-text-change
 * event. No state is kept, so getInstance always hands out the single instance created at class
 * load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class ArtistTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final ArtistTextToEditable instance = new ArtistTextToEditable();

    private ArtistTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
