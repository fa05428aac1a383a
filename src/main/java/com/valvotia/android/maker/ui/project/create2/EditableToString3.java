/*
 * Snapshots the mutable Editable as a String, so values passed on stay unchanged even when the
 * user keeps typing.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString3 implements Func1 {
    private static final EditableToString3 INSTANCE = new EditableToString3();

    private EditableToString3() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    /**
     * The cast fails with ClassCastException for an item that is not an Editable.
     */
    @Override public Object call(Object o) {
        return ((Editable) o).toString();
    }
}
