/*
 * Singleton function that maps a Music object to its duration. Any other argument type fails with
 * ClassCastException, and null fails with NullPointerException.
 */
package com.valvotia.android.sdk;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

final class DurationFunction implements Function {
    private static final Function INSTANCE = new DurationFunction();

    private DurationFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object music) {
        return ((Music) music).getDuration();
    }
}
