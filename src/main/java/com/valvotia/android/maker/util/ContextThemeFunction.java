/*
 * A stateless singleton Function that passes a Context to IntentUtils.postProject and returns that
 * partial result. ContextBundleHandlerFunction applies it further to a Bundle.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextThemeFunction implements Function {

    /**
     * There are no fields, so one shared instance serves all callers.
     */
    private static final ContextThemeFunction INSTANCE = new ContextThemeFunction();

    private ContextThemeFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches postProject unchanged.
        return IntentUtils.postProject.apply((Context) arg);
    }
}
