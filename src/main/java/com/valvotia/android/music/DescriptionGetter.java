/*
 * Stateless Rx mapping from a media item to its description; one instance is shared because the
 * class keeps no fields.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import rx.functions.Func1;

final class DescriptionGetter implements Func1<MediaBrowserCompat.MediaItem, MediaDescriptionCompat> {

    /**
     * Built once when the class loads; create returns this same object every time, so no new
     * instance is made per call.
     */
    private static final DescriptionGetter INSTANCE = new DescriptionGetter();

    private DescriptionGetter() {
    }

    public static Func1<MediaBrowserCompat.MediaItem, MediaDescriptionCompat> create() {
        return INSTANCE;
    }

    @Override
    public MediaDescriptionCompat call(final MediaBrowserCompat.MediaItem mediaItem) {
        return mediaItem.getDescription();
    }
}
