/*
 * Function holding two Functions fixed by of(); every apply() passes first, second and the input,
 * in that order, to Functions.applyCompositeFunction and returns its result; swapping the two
 * changes the call's arguments.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class FunctionsCompositeFunction implements Function {
    private final Function first;
    private final Function second;

    private FunctionsCompositeFunction(Function first, Function second) {
        this.first = first;
        this.second = second;
    }

    public static Function of(Function first, Function second) {
        return new FunctionsCompositeFunction(first, second);
    }

    @Override
    public Object apply(Object obj) {
        return Functions.applyCompositeFunction(first, second, obj);
    }
}
