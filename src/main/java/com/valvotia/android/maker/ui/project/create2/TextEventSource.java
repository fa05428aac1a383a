/*
 * Function that pulls the Editable out of each RxBinding after-text-change event so that later
 * steps can read the text.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class TextEventSource implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final TextEventSource instance = new TextEventSource();

    private TextEventSource() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
        // Nothing is copied or checked here; to keep the text at this moment, convert it to a
        // String, for example with EditableText.
        return textViewAfterTextChangeEvent.editable();
    }
}
