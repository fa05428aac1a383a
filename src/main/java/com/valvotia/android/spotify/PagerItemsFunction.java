/*
 * Used as an RxJava Func1, returns the items field of each Pager; one stateless instance is
 * shared.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerItemsFunction implements Func1 {
    private static final PagerItemsFunction INSTANCE = new PagerItemsFunction();

    private PagerItemsFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // The field itself is returned, not a copy.
        return ((Pager) input).items;
    }
}
