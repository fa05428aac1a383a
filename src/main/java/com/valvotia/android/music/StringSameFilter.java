/*
 * RxJava Func1 that compares each emitted item to the captured String by content through equals,
 * not by reference, giving a Boolean.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class StringSameFilter implements Func1 {
    private final String value;

    private StringSameFilter(String value) {
        this.value = value;
    }

    public static Func1 create(String value) {
        return new StringSameFilter(value);
    }

    @Override 
    public Object call(Object input) {
        return value.equals((String) input);
    }
}
