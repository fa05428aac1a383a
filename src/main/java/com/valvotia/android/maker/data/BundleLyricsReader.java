package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading from a Bundle whether lyrics are wanted (WITH_TEXT, true when absent); input
 * must be a Bundle.
 */
final class BundleLyricsReader implements Function {
    private static final BundleLyricsReader instance = new BundleLyricsReader();

    public static Function getInstance() {
        return instance;
    }

    private BundleLyricsReader() {
    }

    @Override
    public Object apply(Object it) {
        return ((Bundle) it).getBoolean("com.valvotia.intent.extra.WITH_TEXT", true);
    }
}
