package com.valvotia.android.maker.data;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

/**
 * Stateless shared Rx mapping function that maps a MediaBrowserCompat.MediaItem to its
 * MediaDescriptionCompat.
 */
final class MediaItemDescriptionGetter implements Func1 {
    private static final MediaItemDescriptionGetter instance = new MediaItemDescriptionGetter();

    public static Func1 getInstance() {
        return instance;
    }

    private MediaItemDescriptionGetter() {
    }

    @Override
    public Object call(Object it) {
        // Input must be a MediaItem; any other type throws at the cast.
        return ((MediaBrowserCompat.MediaItem) it).getDescription();
    }
}
