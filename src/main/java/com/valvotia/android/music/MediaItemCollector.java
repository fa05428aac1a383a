/*
 * An RxJava Action1 that appends each item it receives to the list given to create, casting it to
 * MediaBrowserCompat.MediaItem, so any other object fails with ClassCastException.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import rx.functions.Action1;

final class MediaItemCollector implements Action1 {
    private final List items;

    private MediaItemCollector(List items) {
        this.items = items;
    }

    public static Action1 create(List items) {
        return new MediaItemCollector(items);
    }

    @Override
    public void call(Object mediaItem) {
        items.add((MediaBrowserCompat.MediaItem) mediaItem);
    }
}
