/*
 * Function bound to one MusicSessionDelegate: apply casts its input to a Bundle and returns the
 * delegate's getMetadataBundle result, so one instance is needed per delegate, unlike the shared
 * BundleMetadataFunc.
 */
package com.valvotia.android.music;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class BundleMetadataMapper implements Function {
    private final MusicSessionDelegate delegate;

    private BundleMetadataMapper(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Function create(MusicSessionDelegate delegate) {
        return new BundleMetadataMapper(delegate);
    }

    @Override 
    public Object apply(Object bundle) {
        return delegate.getMetadataBundle((Bundle) bundle);
    }
}
