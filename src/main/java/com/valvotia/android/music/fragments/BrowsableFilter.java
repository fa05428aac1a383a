/*
 * Singleton Rx predicate that casts its input to a MediaItem and returns whether that item is
 * browsable, boxed as the Func1 result.
 */
package com.valvotia.android.music.fragments;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import rx.functions.Func1;

final class BrowsableFilter implements Func1 {

    private static final BrowsableFilter INSTANCE = new BrowsableFilter();

    private BrowsableFilter() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((MediaItem) item).isBrowsable();
    }
}
