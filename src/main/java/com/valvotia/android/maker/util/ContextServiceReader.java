/*
 * Stateless singleton Function that reads the service from a Context; one shared instance, built
 * at class load, serves every caller, and bad input throws instead of yielding null.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextServiceReader implements Function {
    private static final ContextServiceReader instance;

    static {
        instance = new ContextServiceReader();
    }

    private ContextServiceReader() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getService();
    }
}
