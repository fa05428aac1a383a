/*
 * Maps an Intent to its data URI, which Android returns as null when none is set; one shared
 * stateless instance serves Optional chains.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function {

    private static final IntentDataFunction INSTANCE = new IntentDataFunction();

    private IntentDataFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((Intent) o).getData();
    }
}
