/*
 * Single shared function that returns a Pager's items list. Despite the name, it reads no total or
 * other paging field, and non-Pager values fail the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerTotalMapper implements Func1 {
    private static final PagerTotalMapper instance = new PagerTotalMapper();

    private PagerTotalMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
