/*
 * Stateless RxJava function that converts an Editable to a String of its present text by calling
 * toString. One shared instance, created at class load, comes from getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class NumberEditableToString implements Func1<Editable, String> {

    private static final NumberEditableToString instance = new NumberEditableToString();

    private NumberEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
