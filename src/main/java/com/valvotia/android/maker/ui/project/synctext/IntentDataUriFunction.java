/*
 * Returns the data Uri of a given Intent through getData, held as a single shared instance since
 * it keeps no state. A non-Intent argument fails the cast with ClassCastException.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataUriFunction implements Function {
    private static final IntentDataUriFunction instance = new IntentDataUriFunction();

    private IntentDataUriFunction() {
    }

    @NonNull
    public static Function getInstance() {
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object intent) {
        return ((Intent) intent).getData();
    }
}
