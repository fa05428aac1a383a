/*
 * Stateless RxJava function that extracts the Editable from an RxBinding after-text-change event
 * and emits it. It has no fields, so getInstance always returns the single instance made at class
 * load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class YearTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final YearTextToEditable instance = new YearTextToEditable();

    private YearTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
