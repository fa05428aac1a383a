/*
 * Used as an RxJava Func1, unwraps a CursorPager to its items field; one stateless instance is
 * shared.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.CursorPager;

import rx.functions.Func1;

final class CursorPagerItemsFunction implements Func1 {
    private static final CursorPagerItemsFunction INSTANCE = new CursorPagerItemsFunction();

    private CursorPagerItemsFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // Returns the field itself with no copy.
        return ((CursorPager) input).items;
    }
}
