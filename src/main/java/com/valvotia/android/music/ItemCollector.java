/*
 * Rx action that adds each incoming media item to a list owned by the caller, in arrival order and
 * with duplicates kept.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import rx.functions.Action1;

final class ItemCollector implements Action1<MediaBrowserCompat.MediaItem> {

    /**
     * The very list the caller passed in; the caller reads the gathered items back from it.
     */
    private final List items;

    private ItemCollector(List items) {
        this.items = items;
    }

    public static Action1<MediaBrowserCompat.MediaItem> create(List items) {
        return new ItemCollector(items);
    }

    @Override
    public void call(final MediaBrowserCompat.MediaItem item) {
        items.add(item);
    }
}
