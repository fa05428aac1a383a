/*
 * Singleton function that returns a Pager's items field, so a page response becomes its list. It
 * ignores paging, and any non-Pager value fails the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerMapper implements Func1 {
    private static final PagerMapper instance = new PagerMapper();

    private PagerMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
