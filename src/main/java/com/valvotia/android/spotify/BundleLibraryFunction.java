package com.valvotia.android.spotify;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Holds no state, so one instance is shared. Each Bundle goes to SpotifyLibrary.getCountry, and
 * other input types fail the cast.
 */
final class BundleLibraryFunction implements Function {
    private static final BundleLibraryFunction INSTANCE = new BundleLibraryFunction();

    private BundleLibraryFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return SpotifyLibrary.getCountry((Bundle) input);
    }
}
