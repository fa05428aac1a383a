/*
 * Stateless RxJava function that pulls the Editable out of an RxBinding after-text-change event
 * and emits it. It holds no state, so getInstance always returns the one instance created at class
 * load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class PronunciationTextToEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final PronunciationTextToEditable instance = new PronunciationTextToEditable();

    private PronunciationTextToEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        return event.editable();
    }

}
