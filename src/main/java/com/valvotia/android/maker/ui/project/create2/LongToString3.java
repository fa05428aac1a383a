package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Function;

/**
 * Renders a Long as decimal text, for example 3L becomes "3"; a null input fails with
 * NullPointerException.
 */
final class LongToString3 implements Function {
    private static final LongToString3 INSTANCE = new LongToString3();

    private LongToString3() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override public Object apply(Object o) {
        return ((Long) o).toString();
    }
}
