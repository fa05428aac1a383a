/*
 * Adapts a MediaStoreItem's getChildMediaItem into a Function, so the static observable builder in
 * MediaStoreItem can map each child row to a MediaItem.
 */
package com.valvotia.android.mediastore.model;

import android.database.Cursor;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.function.Function;

final class ChildMediaItemFunction implements Function<Cursor, MediaBrowserCompat.MediaItem> {

    private final MediaStoreItem item;

    private ChildMediaItemFunction(MediaStoreItem item) {
        this.item = item;
    }

    public static Function<Cursor, MediaBrowserCompat.MediaItem> create(MediaStoreItem item) {
        return new ChildMediaItemFunction(item);
    }

    @Override
    public MediaBrowserCompat.MediaItem apply(Cursor cursor) {
        return item.getChildMediaItem(cursor);
    }
}
