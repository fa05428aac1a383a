/*
 * Does the same mapping as MediaItemDescriptionGetter, but as the project's own Function type
 * instead of an Rx Func1, so it fits where that interface is expected.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.function.Function;

final class MediaItemDescriptionGetterAlt implements Function {
    private static final MediaItemDescriptionGetterAlt instance = new MediaItemDescriptionGetterAlt();

    public static Function getInstance() {
        return instance;
    }

    private MediaItemDescriptionGetterAlt() {
    }

    @Override
    public Object apply(Object it) {
        return ((MediaBrowserCompat.MediaItem) it).getDescription();
    }
}
