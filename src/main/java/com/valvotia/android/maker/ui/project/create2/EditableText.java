/*
 * Shared stateless mapper that turns an Editable into a String of its current text, for use in
 * RxJava map steps.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableText implements Func1<Editable, String> {

    private static final EditableText instance = new EditableText();

    private EditableText() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable editable) {
        // The returned String is immutable, so later edits to the Editable do not change it.
        return editable.toString();
    }
}
