/*
 * Supplies the result of the helper's observeLoadedById for the captured name, computed anew on
 * every call rather than when create runs.
 */
package com.valvotia.android.maker.data.project;

import rx.functions.Func0;

final class StringFetchSupplier implements Func0 {
    private final DefaultProjectHelper helper;
    /**
     * Passed unchanged as the lookup key; a null name is forwarded as is.
     */
    private final String name;

    private StringFetchSupplier(DefaultProjectHelper helper, String name) {
        this.helper = helper;
        this.name = name;
    }

    public static Func0 create(DefaultProjectHelper helper, String name) {
        return new StringFetchSupplier(helper, name);
    }

    @Override
    public Object call() {
        return this.helper.observeLoadedById(this.name);
    }
}
