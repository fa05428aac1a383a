/*
 * Stateless Rx mapping from session metadata to a media description, leaving the conversion to
 * MusicUtils.getDescription; one shared instance serves every caller.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import rx.functions.Func1;

final class MetadataDescriptionGetter implements Func1<MediaMetadataCompat, MediaDescriptionCompat> {

    private static final MetadataDescriptionGetter INSTANCE = new MetadataDescriptionGetter();

    private MetadataDescriptionGetter() {
    }

    public static Func1<MediaMetadataCompat, MediaDescriptionCompat> create() {
        return INSTANCE;
    }

    @Override
    public MediaDescriptionCompat call(final MediaMetadataCompat metadata) {
        // Whatever getDescription returns is passed on as the mapped value, with no wrapping or
        // check.
        return MusicUtils.getDescription(metadata);
    }

}
