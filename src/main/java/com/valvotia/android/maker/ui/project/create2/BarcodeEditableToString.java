/*
 * Stateless RxJava function that converts an Editable to a String of its present text by calling
 * toString. getInstance returns one shared instance made at class load.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class BarcodeEditableToString implements Func1<Editable, String> {

    private static final BarcodeEditableToString instance = new BarcodeEditableToString();

    private BarcodeEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
