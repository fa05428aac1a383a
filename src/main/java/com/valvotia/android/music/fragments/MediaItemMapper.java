/*
 * Function bound to a MusicItemFragment that casts each input to MediaItem and returns that
 * fragment's mapItem result, so the fragment's mapping can run in an Optional map chain.
 */
package com.valvotia.android.music.fragments;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.internal.common.util.function.Function;

final class MediaItemMapper implements Function {

    private final MusicItemFragment fragment;

    private MediaItemMapper(MusicItemFragment fragment) {
        this.fragment = fragment;
    }

    public static Function create(MusicItemFragment fragment) {
        return new MediaItemMapper(fragment);
    }

    @Override
    public Object apply(Object item) {
        return fragment.mapItem((MediaItem) item);
    }
}
