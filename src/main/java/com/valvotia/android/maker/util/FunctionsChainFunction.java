/*
 * Function bound to one Function by of(); apply() casts its argument to another Function and
 * returns Functions.chainFunction with the bound one passed first and the argument second.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsChainFunction implements Function {
    private final Function function;

    private FunctionsChainFunction(Function function) {
        this.function = function;
    }

    public static Function of(Function function) {
        return new FunctionsChainFunction(function);
    }

    @Override
    public Object apply(Object obj) {
        return Functions.chainFunction(function, (Function) obj);
    }
}
