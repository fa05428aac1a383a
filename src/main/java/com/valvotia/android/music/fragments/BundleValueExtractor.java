/*
 * Singleton Function that casts its input to a Bundle and returns MusicItemFragment.extractKey of
 * it, so that key lookup can run inside an Optional map chain.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class BundleValueExtractor implements Function {

    private static final BundleValueExtractor INSTANCE = new BundleValueExtractor();

    private BundleValueExtractor() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object args) {
        return MusicItemFragment.extractKey((Bundle) args);
    }
}
