package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

/**
 * Stateless shared instance. It returns the Intent's data Uri, which is null when none was set.
 */
final class IntentDataFunction implements Function {

    private static final IntentDataFunction instance = new IntentDataFunction();

    private IntentDataFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        return ((Intent) o).getData();
    }
}
