/*
 * A stateless singleton Function that passes a Context to IntentUtils.createProject and returns
 * whatever that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextFunction implements Function {

    private static final ContextFunction INSTANCE = new ContextFunction();

    private ContextFunction() {
    }

    /**
     * Returns the same INSTANCE on every call, so every caller gets one shared object.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches createProject unchanged.
        return IntentUtils.createProject.apply((Context) arg);
    }
}
