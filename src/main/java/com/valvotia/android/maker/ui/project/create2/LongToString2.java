package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Function;

/**
 * Turns a Long into its decimal text, as in 12L to "12"; a null item throws NullPointerException
 * on toString.
 */
final class LongToString2 implements Function {
    private static final LongToString2 INSTANCE = new LongToString2();

    private LongToString2() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override public Object apply(Object o) {
        return ((Long) o).toString();
    }
}
