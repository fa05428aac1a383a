/*
 * Singleton Function that casts its input to a MediaDescriptionCompat and returns its icon Uri,
 * which is null when the description has no icon.
 */
package com.valvotia.android.music.fragments;

import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

final class IconUriFunction implements Function {

    private static final IconUriFunction INSTANCE = new IconUriFunction();

    private IconUriFunction() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object description) {
        return ((MediaDescriptionCompat) description).getIconUri();
    }
}
