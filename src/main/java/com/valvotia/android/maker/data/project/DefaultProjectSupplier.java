/*
 * Supplies, on each call, what the helper's observeAllSortedByModified returns; nothing is
 * requested when create builds the supplier, only when call runs.
 */
package com.valvotia.android.maker.data.project;

import rx.functions.Func0;

final class DefaultProjectSupplier implements Func0 {
    private final DefaultProjectHelper helper;

    private DefaultProjectSupplier(DefaultProjectHelper helper) {
        this.helper = helper;
    }

    /**
     * The helper is captured as given and reused by every later call.
     */
    public static Func0 create(DefaultProjectHelper helper) {
        return new DefaultProjectSupplier(helper);
    }

    @Override
    public Object call() {
        return this.helper.observeAllSortedByModified();
    }
}
