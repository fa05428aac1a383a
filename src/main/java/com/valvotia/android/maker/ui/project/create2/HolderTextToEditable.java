/*
 * Stateless RxJava function that emits the Editable carried by an RxBinding after-text-change
 * event. Holding no state, it is exposed as a single instance, created at class load, through
 * getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class HolderTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final HolderTextToEditable instance = new HolderTextToEditable();

    private HolderTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
