/*
 * A stateless singleton Function that passes a Context to IntentUtils.resolve and returns whatever
 * that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextResolverFunction implements Function {

    private static final ContextResolverFunction INSTANCE = new ContextResolverFunction();

    private ContextResolverFunction() {
    }

    /**
     * Returns the same INSTANCE on every call, so every caller gets one shared object, with no
     * per-call allocation.
     */
    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches resolve unchanged.
        return IntentUtils.resolve.apply((Context) arg);
    }
}
