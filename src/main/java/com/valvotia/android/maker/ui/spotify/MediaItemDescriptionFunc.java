/*
 * Adapts MediaItem.getDescription to the Function interface, so it can be passed wherever a
 * Function is expected, such as an Optional map.
 */
package com.valvotia.android.maker.ui.spotify;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Returns the description of a media item.
 */
final class MediaItemDescriptionFunc implements Function<MediaItem, MediaDescriptionCompat> {
    /**
     * The function keeps no state, so getInstance always hands out this one object and the private
     * constructor allows no other.
     */
    private static final MediaItemDescriptionFunc INSTANCE = new MediaItemDescriptionFunc();

    private MediaItemDescriptionFunc() {
    }

    public static Function<MediaItem, MediaDescriptionCompat> getInstance() {
        return INSTANCE;
    }

    @Override
    public MediaDescriptionCompat apply(MediaItem item) {
        // A null item throws NullPointerException here.
        return item.getDescription();
    }
}
