/*
 * Takes a String snapshot of an Editable through one shared stateless Func1, so later Rx steps
 * work on fixed text.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString7 implements Func1 {
    private static final EditableToString7 INSTANCE = new EditableToString7();

    private EditableToString7() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * The cast throws ClassCastException if the item is not an Editable.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
