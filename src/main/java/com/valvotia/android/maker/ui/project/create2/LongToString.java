package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Function;

/**
 * Formats a Long as its decimal String, for example 7L gives "7"; a null input throws
 * NullPointerException here.
 */
final class LongToString implements Function {
    private static final LongToString INSTANCE = new LongToString();

    private LongToString() {}

    public static Function instance() {
        return INSTANCE;
    }

    @Override public Object apply(Object o) {
        return ((Long) o).toString();
    }
}
