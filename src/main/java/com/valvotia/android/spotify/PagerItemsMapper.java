/*
 * Stateless singleton that maps a Pager to its items list, leaving any paging fields unused. It
 * suits a single-page result, and a non-Pager input throws on the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerItemsMapper implements Func1 {
    private static final PagerItemsMapper instance = new PagerItemsMapper();

    private PagerItemsMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
