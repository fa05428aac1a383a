/*
 * Contract for a view that supplies one media item and receives its children, with an error flag,
 * or an empty state.
 */
package com.valvotia.android.music.views;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public interface MusicItemView extends MusicBrowserView {
    @NonNull
    MediaBrowserCompat.MediaItem getItem();

    void showChildren(@NonNull List<MediaBrowserCompat.MediaItem> children, boolean error);

    void showEmpty();
}
