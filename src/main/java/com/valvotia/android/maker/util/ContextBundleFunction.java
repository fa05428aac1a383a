/*
 * Holds one Context and turns each Bundle passed to apply into the result of
 * IntentUtils.openProject2, applied first to that context and then to the bundle.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ContextBundleFunction implements Function {

    private final Context context;

    private ContextBundleFunction(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static Function create(Context context) {
        return new ContextBundleFunction(context);
    }

    @Override
    public Object apply(Object arg) {
        // A non-Bundle argument fails with ClassCastException before openProject2 runs.
        return IntentUtils.openProject2.apply(context).apply((Bundle) arg);
    }
}
