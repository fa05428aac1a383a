/*
 * Stateless singleton returning the items list of a Pager. Despite the name, it reads no other
 * field, and the cast throws ClassCastException for non-Pager input.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerSummaryMapper implements Func1 {
    private static final PagerSummaryMapper instance = new PagerSummaryMapper();

    private PagerSummaryMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
