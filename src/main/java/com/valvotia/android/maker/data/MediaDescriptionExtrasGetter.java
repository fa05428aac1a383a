/*
 * Stateless shared Function that maps a MediaDescriptionCompat to its extras Bundle.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

final class MediaDescriptionExtrasGetter implements Function {
    private static final MediaDescriptionExtrasGetter instance = new MediaDescriptionExtrasGetter();

    public static Function getInstance() {
        return instance;
    }

    private MediaDescriptionExtrasGetter() {
    }

    @Override
    public Object apply(Object it) {
        // getExtras can return null, so callers that use the result must handle a missing Bundle.
        return ((MediaDescriptionCompat) it).getExtras();
    }
}
