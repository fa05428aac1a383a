/*
 * Shared stateless function that extracts the items list from a Pager for a map step. It does not
 * read next or offset, and non-Pager input fails the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagerAlbumMapper implements Func1 {
    private static final PagerAlbumMapper instance = new PagerAlbumMapper();

    private PagerAlbumMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object pager) {
        return ((Pager) pager).items;
    }
}
