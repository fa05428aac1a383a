/*
 * Stateless RxJava function that returns the Editable carried by an RxBinding after-text-change
 * event. It keeps no state, so getInstance gives every caller the same instance, created when the
 * class loads.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class NumberTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final NumberTextToEditable instance = new NumberTextToEditable();

    private NumberTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
