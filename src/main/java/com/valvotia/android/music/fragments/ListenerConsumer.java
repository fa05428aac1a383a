/*
 * Captures a key, an item, its parent item and an arguments Bundle. Once a MusicBrowserListener is
 * supplied, it passes all five values to the static MusicItemFragment.loadItemChildren. Holding
 * the values this way lets the child load wait until a listener exists.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.android.music.MusicBrowserListener;
import com.valvotia.internal.common.util.function.Consumer;

final class ListenerConsumer implements Consumer {

    private final String key;
    private final MediaItem item;
    private final MediaItem parentItem;
    private final Bundle args;

    private ListenerConsumer(String key, MediaItem item, MediaItem parentItem, Bundle args) {
        this.key = key;
        this.item = item;
        this.parentItem = parentItem;
        this.args = args;
    }

    public static Consumer create(String key, MediaItem item, MediaItem parentItem, Bundle args) {
        return new ListenerConsumer(key, item, parentItem, args);
    }

    @Override
    public void accept(Object listener) {
        MusicItemFragment.loadItemChildren(key, item, parentItem, args, (MusicBrowserListener) listener);
    }
}
