/*
 * Converts an Editable into its String content for Rx map steps, giving a fixed value instead of
 * the live buffer.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString6 implements Func1 {
    private static final EditableToString6 INSTANCE = new EditableToString6();

    private EditableToString6() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * A non-Editable item makes this cast throw ClassCastException.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
