package com.valvotia.android.maker.ui.project.synctext;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Turns media metadata into the text of its media URI, as the presenter reads it. It holds no state,
 * so one shared instance serves all callers.
 */
final class MetadataDescriptionFunction implements Function<MediaMetadataCompat, String> {

    private static final MetadataDescriptionFunction instance = new MetadataDescriptionFunction();

    private MetadataDescriptionFunction() {}

    public static Function<MediaMetadataCompat, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(MediaMetadataCompat data) {
        return data.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
    }
}
