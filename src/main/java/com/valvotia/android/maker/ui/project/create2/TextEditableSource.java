/*
 * Maps an RxBinding after-text-change event to the Editable it carries, so a text-change stream
 * can be turned into Editable values.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import rx.functions.Func1;

final class TextEditableSource implements Func1<TextViewAfterTextChangeEvent, Editable> {

    private static final TextEditableSource instance = new TextEditableSource();

    private TextEditableSource() {
    }

    public static Func1<TextViewAfterTextChangeEvent, Editable> getInstance() {
        return instance;
    }

    @Override
    public Editable call(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
        // No copy is made here; the mapper holds no state, so the single static instance serves
        // every subscription.
        return textViewAfterTextChangeEvent.editable();
    }
}
