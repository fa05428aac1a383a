/*
 * Shared stateless RxJava Func1 mapping each android.net.Uri to its string form with toString; a
 * null item throws NullPointerException.
 */
package com.valvotia.android.music;

import android.net.Uri;

import rx.functions.Func1;

final class UriStringFunc implements Func1 {
    private static final UriStringFunc instance = new UriStringFunc();

    private UriStringFunc() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object uri) {
        return ((Uri) uri).toString();
    }
}
