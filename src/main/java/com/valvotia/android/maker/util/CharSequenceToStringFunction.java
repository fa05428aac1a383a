/*
 * Stateless singleton Function that turns any CharSequence, such as a String or StringBuilder,
 * into a String via toString(); null input throws NullPointerException, other types
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class CharSequenceToStringFunction implements Function {
    private static final CharSequenceToStringFunction instance;

    static {
        instance = new CharSequenceToStringFunction();
    }

    private CharSequenceToStringFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((CharSequence) obj).toString();
    }
}
