/*
 * Stateless Function that takes an Intent to its data Uri, so one shared instance serves every
 * caller.
 */
package com.valvotia.android.maker.ui.project.open;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function {
    private static final IntentDataFunction instance = new IntentDataFunction();

    private IntentDataFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // com.valvotia.internal.common.util.function.Function
    public Object apply(Object arg) {
        // Gives null when the Intent has no data, and a non-Intent argument fails the cast.
        return ((Intent) arg).getData();
    }
}
