/*
 * Shared function, without state, that maps a Pager to its items list. Paging fields are ignored,
 * so only the one page's contents pass on, and a non-Pager input fails the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerResultMapper implements Func1 {
    private static final PagerResultMapper instance = new PagerResultMapper();

    private PagerResultMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
