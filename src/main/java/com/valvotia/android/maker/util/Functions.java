package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function composition in curried form: compose().apply(f).apply(g) is x -> f(g(x)).
 */
public class Functions {

    private Functions() {
        throw new Error();
    }

    @SuppressWarnings("unchecked")
    public static Function<Function, Function<Function, Function>> compose() {
        return FunctionsWrapFunction.getInstance();
    }

    /* f -> (g -> f . g), the first step of compose() */
    static Function wrapFunction(final Function f) {
        return FunctionsChainFunction.of(f);
    }

    static Function chainFunction(final Function f, final Function g) {
        return FunctionsCompositeFunction.of(f, g);
    }

    @SuppressWarnings("unchecked")
    static Object applyCompositeFunction(final Function f, final Function g, final Object x) {
        return f.apply(g.apply(x));
    }

    /* the same steps, through the partial and binary functions */
    static Function unwrapFunction(final Function f) {
        return FunctionsPartialFunction.of(f);
    }

    static Function partialFunction(final Function f, final Function g) {
        return FunctionsBinaryFunction.of(f, g);
    }

    @SuppressWarnings("unchecked")
    static Object applyBinaryFunction(final Function f, final Function g, final Object x) {
        return f.apply(g.apply(x));
    }
}
