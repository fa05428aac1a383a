/*
 * Stateless Function that takes an Intent and returns its data Uri through getData. The Uri is
 * null when the intent carries no data. One static instance is shared because nothing is stored
 * per call.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataKeyFunction implements Function {
    private static final IntentDataKeyFunction instance = new IntentDataKeyFunction();

    private IntentDataKeyFunction() {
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
