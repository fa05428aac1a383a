package com.valvotia.android.maker.ui.project.synctext;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Turns media metadata into text through the presenter's static helper. It holds no state, so one
 * shared instance serves all callers.
 */
final class MetadataDescriptionFunction implements Function<MediaMetadataCompat, String> {

    private static final MetadataDescriptionFunction instance = new MetadataDescriptionFunction();

    private MetadataDescriptionFunction() {}

    public static Function<MediaMetadataCompat, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(MediaMetadataCompat data) {
        return DefaultSyncTextPresenter.getMetadataDescription(data);
    }
}
