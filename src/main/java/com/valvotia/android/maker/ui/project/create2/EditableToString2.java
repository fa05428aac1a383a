/*
 * Converts each Editable to a String through a stateless shared Func1, so downstream steps keep a
 * fixed copy of the text.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString2 implements Func1 {
    private static final EditableToString2 INSTANCE = new EditableToString2();

    private EditableToString2() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * An item that is not an Editable makes the cast throw ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
