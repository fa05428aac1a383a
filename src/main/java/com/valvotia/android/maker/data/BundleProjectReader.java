package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading a project from a Bundle through DefaultDataManager.readProject; holds no state
 * itself.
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
        return DefaultDataManager.readProject((Bundle) it);
    }
}
