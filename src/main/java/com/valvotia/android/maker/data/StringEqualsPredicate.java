/*
 * RxJava predicate that keeps only strings equal to the text fixed at creation.
 */
package com.valvotia.android.maker.data;

import rx.functions.Func1;

final class StringEqualsPredicate implements Func1<String, Boolean> {

    private final String text;

    private StringEqualsPredicate(String text) {
        this.text = text;
    }

    public static Func1<String, Boolean> create(final String text) {
        return new StringEqualsPredicate(text);
    }

    @Override
    public Boolean call(String s) {
        // A null input simply fails, while a null fixed text would throw.
        return this.text.equals(s);
    }

}
