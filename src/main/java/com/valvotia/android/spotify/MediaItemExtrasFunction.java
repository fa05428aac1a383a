package com.valvotia.android.spotify;

import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Holds no state, so one instance is shared. Gives a description's extras, which may be null.
 */
final class MediaItemExtrasFunction implements Function {
    private static final MediaItemExtrasFunction INSTANCE = new MediaItemExtrasFunction();

    private MediaItemExtrasFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return ((MediaDescriptionCompat) input).getExtras();
    }
}
