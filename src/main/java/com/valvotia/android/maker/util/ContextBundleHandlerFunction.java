/*
 * Holds one Context and turns each Bundle into IntentUtils.postProject applied to that context and
 * then to the bundle. ContextBundleUriLoaderFunction takes the same two steps and then applies a
 * Uri to the result.
 */
package com.valvotia.android.maker.util;

import android.content.Context;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ContextBundleHandlerFunction implements Function {

    private final Context context;

    private ContextBundleHandlerFunction(Context context) {
        this.context = context;
    }

    /**
     * The constructor is private, so this is the only way to build one.
     */
    public static Function create(Context context) {
        return new ContextBundleHandlerFunction(context);
    }

    @Override
    public Object apply(Object arg) {
        // A non-Bundle argument fails with ClassCastException before postProject runs.
        return IntentUtils.postProject.apply(context).apply((Bundle) arg);
    }
}
