/*
 * Extracts the data Uri from an Intent.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataGetter implements Function {
    private static final IntentDataGetter INSTANCE = new IntentDataGetter();

    private IntentDataGetter() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Returns null when the Intent carries no data; a non-Intent argument throws
        // ClassCastException.
        return ((Intent) t).getData();
    }
}
