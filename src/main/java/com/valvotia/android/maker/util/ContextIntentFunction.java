package com.valvotia.android.maker.util;

import android.content.Context;
import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

/**
 * Wraps IntentUtils.startActivity as a Function, using the one Context given at
 * creation for every apply call.
 */
final class ContextIntentFunction implements Function<Intent, Void> {

    private final Context context;

    private ContextIntentFunction(Context context) {
        this.context = context;
    }

    public static Function<Intent, Void> create(Context context) {
        return new ContextIntentFunction(context);
    }

    @Override
    public Void apply(Intent input) {
        return IntentUtils.startActivity.apply(context).apply(input);
    }

}
