/*
 * Stateless singleton Function returning the service of a Context passed to apply(); getInstance()
 * always hands out the same object, and wrong-typed or null input throws rather than returning.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextServiceGetter2 implements Function {
    private static final ContextServiceGetter2 instance;

    static {
        instance = new ContextServiceGetter2();
    }

    private ContextServiceGetter2() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getService();
    }
}
