package com.valvotia.android.maker.ui.spotify;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Returns the extras of a media description; null when none were set.
 */
final class DescriptionExtrasFunc implements Function<MediaDescriptionCompat, Bundle> {
    private static final DescriptionExtrasFunc INSTANCE = new DescriptionExtrasFunc();

    private DescriptionExtrasFunc() {
    }

    public static Function<MediaDescriptionCompat, Bundle> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bundle apply(MediaDescriptionCompat description) {
        return description.getExtras();
    }
}
