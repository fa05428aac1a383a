/*
 * A stateless singleton Function that passes a Context to IntentUtils.viewProject and returns
 * whatever that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextFileFunction implements Function {

    private static final ContextFileFunction INSTANCE = new ContextFileFunction();

    private ContextFileFunction() {
    }

    /**
     * Returns the same INSTANCE on every call, so every caller gets one shared object.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches viewProject unchanged.
        return IntentUtils.viewProject.apply((Context) arg);
    }
}
