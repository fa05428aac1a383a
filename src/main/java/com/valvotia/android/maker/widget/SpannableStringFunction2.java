/*
 * Wraps a String in a new SpannableString so spans can be added later, using one shared, stateless
 * instance.
 */
package com.valvotia.android.maker.widget;

import android.text.SpannableString;

import com.valvotia.internal.common.util.function.Function;

final class SpannableStringFunction2 implements Function {
    private static final SpannableStringFunction2 INSTANCE = new SpannableStringFunction2();

    private SpannableStringFunction2() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // A fresh SpannableString is made on each call, so spans set on one result never affect
        // another.
        return new SpannableString((String) o);
    }
}
