package com.valvotia.android.maker.util;

import android.content.Context;
import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

/**
 * Wraps IntentUtils.overrideStartActivityIntent as a Function, using the one Context given at
 * creation for every apply call.
 */
final class ContextIntentFunction implements Function<Intent, Intent> {

    private final Context context;

    private ContextIntentFunction(Context context) {
        this.context = context;
    }

    public static Function<Intent, Intent> create(Context context) {
        return new ContextIntentFunction(context);
    }

    @Override
    public Intent apply(Intent input) {
        return IntentUtils.overrideStartActivityIntent(context, input);
    }

}
