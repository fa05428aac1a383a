/*
 * Second stateless step of the paging-token chain, mapping a media description to its extras
 * bundle. The single shared instance is what getInstance returns.
 */
package com.valvotia.android.music.presenters;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

final class GetExtrasFunction implements Function<MediaDescriptionCompat, Bundle> {

    private static final GetExtrasFunction INSTANCE = new GetExtrasFunction();

    private GetExtrasFunction() {
    }

    public static Function<MediaDescriptionCompat, Bundle> getInstance() {
        return INSTANCE;
    }

    @Override
    public Bundle apply(MediaDescriptionCompat description) {
        return description.getExtras();
    }
}
