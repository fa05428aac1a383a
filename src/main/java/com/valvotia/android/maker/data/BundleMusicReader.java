package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Function reading the music's "external_ids" Bundle from a Bundle; input must be a Bundle.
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
        return ((Bundle) it).getBundle("external_ids");
    }
}
