package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading music from a Bundle through DefaultDataManager.readMusic; input must be a
 * Bundle.
 */
final class BundleMusicReader implements Function {
    private static final BundleMusicReader instance = new BundleMusicReader();

    public static Function getInstance() {
        return instance;
    }

    private BundleMusicReader() {
    }

    @Override
    public Object apply(Object it) {
        return DefaultDataManager.readMusic((Bundle) it);
    }
}
