/*
 * Rx action that appends each media item it receives to a list supplied by the caller, so a stream
 * of children can be gathered before it is sent.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import rx.functions.Action1;

final class ChildrenListCollector implements Action1<MediaBrowserCompat.MediaItem> {

    /**
     * Shared with the caller by reference; items land in arrival order and duplicates are kept,
     * since add runs once per item.
     */
    private final List items;

    private ChildrenListCollector(List items) {
        this.items = items;
    }

    public static Action1<MediaBrowserCompat.MediaItem> create(List items) {
        return new ChildrenListCollector(items);
    }

    @Override
    public void call(final MediaBrowserCompat.MediaItem item) {
        items.add(item);
    }
}
