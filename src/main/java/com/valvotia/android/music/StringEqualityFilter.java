/*
 * Filter predicate comparing each item with the fixed String from create using equals, so matching
 * is case-sensitive and null items fail.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class StringEqualityFilter implements Func1 {
    private final String value;

    private StringEqualityFilter(String value) {
        this.value = value;
    }

    public static Func1 create(String value) {
        return new StringEqualityFilter(value);
    }

    @Override 
    public Object call(Object input) {
        return value.equals((String) input);
    }
}
