/*
 * Singleton function that narrows a Long to an int by keeping its low 32 bits, so 4294967297L maps
 * to 1.
 */
package com.valvotia.android.sdk;

import com.valvotia.internal.common.util.function.Function;

final class LongToIntFunction implements Function {
    private static final Function INSTANCE = new LongToIntFunction();

    private LongToIntFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object l) {
        return ((Long) l).intValue();
    }
}
