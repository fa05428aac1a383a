/*
 * Stateless RxJava function that extracts the Editable from an RxBinding after-text-change event.
 * Because it has no fields, getInstance always returns the single instance made at class load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class NameTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final NameTextToEditable instance = new NameTextToEditable();

    private NameTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
