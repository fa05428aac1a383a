/*
 * Stateless singleton Function that reads getService() from a Context; the shared instance is
 * created in the static initializer, and null input throws NullPointerException, non-Context input
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextServiceExtractor2 implements Function {
    private static final ContextServiceExtractor2 instance;

    static {
        instance = new ContextServiceExtractor2();
    }

    private ContextServiceExtractor2() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getService();
    }
}
