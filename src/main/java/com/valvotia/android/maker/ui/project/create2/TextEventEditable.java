/*
 * Stateless mapper that extracts the Editable from an RxBinding after-text-change event, exposed
 * as one shared instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class TextEventEditable implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final TextEventEditable instance = new TextEventEditable();

    private TextEventEditable() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent event) {
        // The event's Editable is returned as it is, and a null event throws NullPointerException.
        return event.editable();
    }
}
