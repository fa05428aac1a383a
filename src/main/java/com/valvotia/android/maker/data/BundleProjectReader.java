package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading the project's "isrc" from a Bundle; holds no state itself.
 */
final class BundleProjectReader implements Function {
    private static final BundleProjectReader instance = new BundleProjectReader();

    public static Function getInstance() {
        return instance;
    }

    private BundleProjectReader() {
    }

    @Override
    public Object apply(Object it) {
        return ((Bundle) it).getString("isrc");
    }
}
