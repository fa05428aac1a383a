/*
 * A stateless singleton Function that passes a Context to IntentUtils.openProject and returns that
 * partial result. ContextBundleUriFunction applies it further to a Bundle and a Uri.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextConfigFunction implements Function {

    /**
     * There are no fields, so one shared instance serves all callers.
     */
    private static final ContextConfigFunction INSTANCE = new ContextConfigFunction();

    private ContextConfigFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches openProject unchanged.
        return IntentUtils.openProject.apply((Context) arg);
    }
}
