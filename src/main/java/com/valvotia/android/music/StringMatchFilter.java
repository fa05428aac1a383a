/*
 * Holds one String and, for each source item, returns value.equals of that item; a null captured
 * value throws NullPointerException on the first call.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class StringMatchFilter implements Func1 {
    private final String value;

    private StringMatchFilter(String value) {
        this.value = value;
    }

    public static Func1 create(String value) {
        return new StringMatchFilter(value);
    }

    @Override 
    public Object call(Object source) {
        return value.equals((String) source);
    }
}
