/*
 * A stateless singleton Function that passes a Context to IntentUtils.editText and returns
 * whatever that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextQueryFunction implements Function {

    private static final ContextQueryFunction INSTANCE = new ContextQueryFunction();

    private ContextQueryFunction() {
    }

    /**
     * Returns the same INSTANCE on every call, so every caller gets one shared object.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches editText unchanged.
        return IntentUtils.editText.apply((Context) arg);
    }
}
