/*
 * Maps an Intent to its extras Bundle, which Android returns as null when no extras are set; one
 * shared stateless instance serves all callers.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentExtrasFunction implements Function {

    private static final IntentExtrasFunction INSTANCE = new IntentExtrasFunction();

    private IntentExtrasFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((Intent) o).getExtras();
    }
}
