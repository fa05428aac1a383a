/*
 * Maps each Bundle to the result of SpotifyUtils.getName, through one shared stateless instance.
 */
package com.valvotia.android.spotify;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class BundleNameFunction implements Function {
    private static final BundleNameFunction INSTANCE = new BundleNameFunction();

    private BundleNameFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Any input that is not a Bundle throws ClassCastException here.
        return SpotifyUtils.getName((Bundle) input);
    }
}
