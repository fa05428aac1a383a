/*
 * RxJava Func1 returning whether each emitted String equals the captured value; for a captured
 * "a", "a" passes and "A" does not.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class StringEqualsFilter implements Func1 {
    private final String value;

    private StringEqualsFilter(String value) {
        this.value = value;
    }

    public static Func1 create(String value) {
        return new StringEqualsFilter(value);
    }

    @Override 
    public Object call(Object input) {
        return value.equals((String) input);
    }
}
