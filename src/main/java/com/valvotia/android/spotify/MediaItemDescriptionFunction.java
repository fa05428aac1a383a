/*
 * Returns the description of each MediaBrowserCompat.MediaItem from getDescription, through one
 * shared stateless instance.
 */
package com.valvotia.android.spotify;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.function.Function;

final class MediaItemDescriptionFunction implements Function {
    private static final MediaItemDescriptionFunction INSTANCE = new MediaItemDescriptionFunction();

    private MediaItemDescriptionFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Other input types throw ClassCastException; a null passes the cast and throws
        // NullPointerException.
        return ((MediaBrowserCompat.MediaItem) input).getDescription();
    }
}
