/*
 * Stateless RxJava function that emits the current text of an Editable as a String by calling
 * toString. getInstance hands out one shared instance built at class load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class NameEditableToString implements Func1<Editable, String> {

    private static final NameEditableToString instance = new NameEditableToString();

    private NameEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
