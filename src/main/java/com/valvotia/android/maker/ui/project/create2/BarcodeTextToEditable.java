/*
 * Stateless RxJava function that emits the Editable carried by an RxBinding after-text-change
 * event. Since it holds no fields, getInstance always returns the one instance created when the
 * class loads.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class BarcodeTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final BarcodeTextToEditable instance = new BarcodeTextToEditable();

    private BarcodeTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
