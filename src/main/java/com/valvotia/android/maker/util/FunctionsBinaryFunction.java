/*
 * Function holding two Functions fixed by of(); each apply() forwards both, first then second,
 * together with its input to Functions.applyBinaryFunction and returns that result unchanged;
 * neither is null-checked here.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsBinaryFunction implements Function {
    private final Function first;
    private final Function second;

    private FunctionsBinaryFunction(Function first, Function second) {
        this.first = first;
        this.second = second;
    }

    public static Function of(Function first, Function second) {
        return new FunctionsBinaryFunction(first, second);
    }

    @Override
    public Object apply(Object obj) {
        return Functions.applyBinaryFunction(first, second, obj);
    }
}
