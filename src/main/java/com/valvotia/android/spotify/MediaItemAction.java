package com.valvotia.android.spotify;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared. Each MediaItem is handed to
 * SpotifyLibrary.logMe, and other types fail the cast.
 */
final class MediaItemAction implements Action1 {
    private static final MediaItemAction INSTANCE = new MediaItemAction();

    private MediaItemAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        SpotifyLibrary.logMe((MediaBrowserCompat.MediaItem) input);
    }
}
