/*
 * Function bound to one Function by of(); apply() casts its argument to a Function and returns
 * Functions.partialFunction called with the bound one first and the argument second.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsPartialFunction implements Function {
    private final Function function;

    private FunctionsPartialFunction(Function function) {
        this.function = function;
    }

    public static Function of(Function function) {
        return new FunctionsPartialFunction(function);
    }

    @Override
    public Object apply(Object obj) {
        return Functions.partialFunction(function, (Function) obj);
    }
}
