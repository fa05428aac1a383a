/*
 * Stateless singleton Function mapping a Context to its getService() value; the instance holds no
 * state, and a null argument throws NullPointerException while a non-Context one throws
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextServiceMapper implements Function {
    private static final ContextServiceMapper instance;

    static {
        instance = new ContextServiceMapper();
    }

    private ContextServiceMapper() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getService();
    }
}
