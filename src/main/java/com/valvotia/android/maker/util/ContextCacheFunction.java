/*
 * A stateless singleton Function that passes a Context to IntentUtils.pickProject and returns that
 * partial result. ContextBundleLauncherFunction applies such a result further to a Bundle.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextCacheFunction implements Function {

    /**
     * There are no fields, so one shared instance serves all callers.
     */
    private static final ContextCacheFunction INSTANCE = new ContextCacheFunction();

    private ContextCacheFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches pickProject unchanged.
        return IntentUtils.pickProject.apply((Context) arg);
    }
}
