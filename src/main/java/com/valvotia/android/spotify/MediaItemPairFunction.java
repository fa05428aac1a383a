/*
 * Adapts a BiFunction into an RxJava Func2. Each call casts its two arguments to SpotifyItem and
 * MediaItem and returns the wrapped function's result.
 */
package com.valvotia.android.spotify;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.model.SpotifyItem;
import com.valvotia.internal.common.util.function.BiFunction;

import rx.functions.Func2;

final class MediaItemPairFunction implements Func2 {
    /**
     * Set once at creation and used unchanged for every pair.
     */
    private final BiFunction function;

    private MediaItemPairFunction(BiFunction function) {
        this.function = function;
    }

    public static Func2 create(BiFunction function) {
        return new MediaItemPairFunction(function);
    }

    @Override
    public Object call(Object item, Object mediaItem) {
        // Argument order is kept, item first; a swapped pair fails the first cast.
        return function.apply((SpotifyItem) item, (MediaBrowserCompat.MediaItem) mediaItem);
    }
}
