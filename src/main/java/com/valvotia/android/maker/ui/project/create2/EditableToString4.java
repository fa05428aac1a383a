/*
 * Maps an Editable to its current text as a String; one static instance is reused because the
 * function keeps no fields.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString4 implements Func1 {
    private static final EditableToString4 INSTANCE = new EditableToString4();

    private EditableToString4() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * The input must be an Editable, otherwise the cast throws ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
