/*
 * Singleton Function that reads the KEY_ROOT_ID string from a Bundle, letting
 * MusicRootFragment.onCreate pull its root id from its arguments inside an Optional chain.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class RootIdFunction implements Function {

    private static final RootIdFunction INSTANCE = new RootIdFunction();

    private RootIdFunction() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object bundle) {
        return ((Bundle) bundle).getString(MusicRootFragment.KEY_ROOT_ID);
    }
}
