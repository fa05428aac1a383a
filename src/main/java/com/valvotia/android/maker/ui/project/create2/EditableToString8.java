/*
 * Stateless mapper from an Editable to a String of its text, exposed as one static instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class EditableToString8 implements Func1<Editable, String> {

    private static final EditableToString8 instance = new EditableToString8();

    private EditableToString8() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable editable) {
        // A null Editable throws NullPointerException here, and the error goes to the stream's
        // error path.
        return editable.toString();
    }
}
