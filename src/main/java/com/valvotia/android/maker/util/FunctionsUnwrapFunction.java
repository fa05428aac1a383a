/*
 * Stateless singleton Function whose input must itself be a Function; it is cast and handed to
 * Functions.unwrapFunction, whose result is returned, and other input types throw
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsUnwrapFunction implements Function {
    private static final FunctionsUnwrapFunction instance;

    static {
        instance = new FunctionsUnwrapFunction();
    }

    private FunctionsUnwrapFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Functions.unwrapFunction((Function) obj);
    }
}
