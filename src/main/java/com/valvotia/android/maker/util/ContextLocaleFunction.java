/*
 * A stateless singleton Function that passes a Context to IntentUtils.pickMusic and returns
 * whatever that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextLocaleFunction implements Function {

    private static final ContextLocaleFunction INSTANCE = new ContextLocaleFunction();

    private ContextLocaleFunction() {
    }

    /**
     * Returns the same INSTANCE on every call, so every caller gets one shared object.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches pickMusic unchanged.
        return IntentUtils.pickMusic.apply((Context) arg);
    }
}
