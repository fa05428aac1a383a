/*
 * A stateless singleton Function that passes a Context to IntentUtils.syncText and returns
 * whatever that call yields.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextStorageFunction implements Function {

    private static final ContextStorageFunction INSTANCE = new ContextStorageFunction();

    private ContextStorageFunction() {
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
        // Non-Context input throws ClassCastException; null reaches syncText unchanged.
        return IntentUtils.syncText.apply((Context) arg);
    }
}
