/*
 * A stateless singleton Function that passes a Context to IntentUtils.openProject2 and returns
 * that partial result. ContextBundleFunction applies it further to a Bundle.
 */
package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextDirectoryFunction implements Function {

    /**
     * There are no fields, so one shared instance serves all callers.
     */
    private static final ContextDirectoryFunction INSTANCE = new ContextDirectoryFunction();

    private ContextDirectoryFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Non-Context input throws ClassCastException; null reaches openProject2 unchanged.
        return IntentUtils.openProject2.apply((Context) arg);
    }
}
