/*
 * Contract for a view that supplies a root id and receives the items under it, or an empty state.
 */
package com.valvotia.android.music.views;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public interface MusicRootView extends MusicBrowserView {
    @NonNull
    String getRootId();

    void showChildren(@NonNull List<MediaBrowserCompat.MediaItem> children);

    void showEmpty();
}
