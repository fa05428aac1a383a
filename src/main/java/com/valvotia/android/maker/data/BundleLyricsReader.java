package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading lyrics from a Bundle through DefaultDataManager.readLyrics; input must be a
 * Bundle.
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
        return DefaultDataManager.readLyrics((Bundle) it);
    }
}
