/*
 * Turns an Editable into a String, giving later steps a fixed snapshot instead of the live,
 * mutable text buffer.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString implements Func1 {
    private static final EditableToString INSTANCE = new EditableToString();

    private EditableToString() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException if the stream carries anything other than an Editable.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
