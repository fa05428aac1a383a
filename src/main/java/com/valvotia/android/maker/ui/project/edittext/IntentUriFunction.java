/*
 * Maps an Intent to the Uri it carries as data.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentUriFunction implements Function {
    private static final IntentUriFunction INSTANCE = new IntentUriFunction();

    private IntentUriFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // The result is null if the Intent has no data; non-Intent input throws
        // ClassCastException.
        return ((Intent)t).getData();
    }
}
