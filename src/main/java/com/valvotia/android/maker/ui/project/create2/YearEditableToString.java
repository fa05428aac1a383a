/*
 * Stateless RxJava function that emits the present text of an Editable as a String by calling
 * toString. One shared instance, built at class load, comes from getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.text.Editable;

import rx.functions.Func1;

final class YearEditableToString implements Func1<Editable, String> {

    private static final YearEditableToString instance = new YearEditableToString();

    private YearEditableToString() {
    }

    public static Func1<Editable, String> getInstance() {
        return instance;
    }

    @Override
    public String call(Editable source) {
        return source.toString();
    }

}
