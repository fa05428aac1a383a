/*
 * A single shared, stateless Function that casts each input to a Bundle and returns
 * MusicUtils.getMetadata for it; a non-Bundle input throws ClassCastException.
 */
package com.valvotia.android.music;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class BundleMetadataFunc implements Function {
    private static final BundleMetadataFunc instance = new BundleMetadataFunc();

    private BundleMetadataFunc() {
    }

    public static Function get() {
        return instance;
    }

    @Override 
    public Object apply(Object bundle) {
        return MusicUtils.getMetadata((Bundle) bundle);
    }
}
