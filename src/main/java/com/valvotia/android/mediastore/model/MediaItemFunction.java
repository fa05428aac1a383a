/*
 * Wraps getMediaItem as a Function that loadItem maps over each cursor emission, turning the
 * item's own row into a MediaItem.
 */
package com.valvotia.android.mediastore.model;

import android.database.Cursor;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.function.Function;

final class MediaItemFunction implements Function<Cursor, MediaBrowserCompat.MediaItem> {

    private final MediaStoreItem item;

    private MediaItemFunction(MediaStoreItem item) {
        this.item = item;
    }

    public static Function<Cursor, MediaBrowserCompat.MediaItem> create(MediaStoreItem item) {
        return new MediaItemFunction(item);
    }

    @Override
    public MediaBrowserCompat.MediaItem apply(Cursor cursor) {
        // Receives null when getCursor returned no cursor, which is why getMediaItem takes a
        // nullable cursor.
        return item.getMediaItem(cursor);
    }
}
