/*
 * Singleton function that returns an intent's data URI; onNewIntent uses it to compare the old and
 * new intents. Any other input type throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function {
    private static final IntentDataFunction INSTANCE = new IntentDataFunction();

    private IntentDataFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return ((Intent) input)
                .getData();
    }
}
