/*
 * Function bound to one DefaultDataManager that, for each Bundle given, asks that manager to
 * create a URI composer and returns it untyped as Object.
 */
package com.valvotia.android.maker.data;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ManagerBundleFunction implements Function<Bundle, Object> {

    private final DefaultDataManager manager;

    private ManagerBundleFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Function<Bundle, Object> create(DefaultDataManager manager) {
        return new ManagerBundleFunction(manager);
    }

    @Override
    public Object apply(Bundle t) {
        // A composer is requested on every call; this class keeps none.
        return manager.createUriComposer(t);
    }

}
