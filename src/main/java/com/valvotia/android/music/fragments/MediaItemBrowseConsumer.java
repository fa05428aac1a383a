/*
 * Consumer that casts each value to MediaItem and passes it to onItemLoaded on the
 * MusicItemFragment it was created with; each instance holds a reference to that fragment.
 */
package com.valvotia.android.music.fragments;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.internal.common.util.function.Consumer;

final class MediaItemBrowseConsumer implements Consumer {

    private final MusicItemFragment fragment;

    private MediaItemBrowseConsumer(MusicItemFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(MusicItemFragment fragment) {
        return new MediaItemBrowseConsumer(fragment);
    }

    @Override
    public void accept(Object item) {
        fragment.onItemLoaded((MediaItem) item);
    }
}
