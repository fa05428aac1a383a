/*
 * RxJava Func1 predicate that is true only for items equal to the String captured at create; a
 * null item gives false.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class StringComparisonFilter implements Func1 {
    private final String value;

    private StringComparisonFilter(String value) {
        this.value = value;
    }

    public static Func1 create(String value) {
        return new StringComparisonFilter(value);
    }

    @Override 
    public Object call(Object input) {
        return value.equals((String) input);
    }
}
