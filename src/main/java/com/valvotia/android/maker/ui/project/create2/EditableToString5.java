/*
 * Copies the current content of an Editable into a String, so later steps do not hold the live
 * text buffer.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString5 implements Func1 {
    private static final EditableToString5 INSTANCE = new EditableToString5();

    private EditableToString5() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * Throws ClassCastException when the item is anything other than an Editable.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
