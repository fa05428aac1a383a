/*
 * Stateless singleton Function that casts its input to a Function and returns
 * Functions.wrapFunction of it; non-Function input throws ClassCastException before wrapping.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsWrapFunction implements Function {
    private static final FunctionsWrapFunction instance;

    static {
        instance = new FunctionsWrapFunction();
    }

    private FunctionsWrapFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Functions.wrapFunction((Function) obj);
    }
}
