/*
 * Binds a SpotifyLibrary and a Bundle at creation. For each SpotifyItem and MediaItem pair it
 * calls library.loadChildrenFor, with the fixed bundle first, and returns the result.
 */
package com.valvotia.android.spotify;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.model.SpotifyItem;
import com.valvotia.internal.common.util.function.BiFunction;

final class LibraryBundleItemFunction implements BiFunction {
    private final SpotifyLibrary library;
    /**
     * The same Bundle goes with every pair this function handles.
     */
    private final Bundle bundle;

    private LibraryBundleItemFunction(SpotifyLibrary library, Bundle bundle) {
        this.library = library;
        this.bundle = bundle;
    }

    public static BiFunction create(SpotifyLibrary library, Bundle bundle) {
        return new LibraryBundleItemFunction(library, bundle);
    }

    @Override
    public Object apply(Object item, Object mediaItem) {
        // Both arguments are cast first, so the wrong type in either position throws
        // ClassCastException before loadChildrenFor runs.
        return library.loadChildrenFor(bundle, (SpotifyItem) item, (MediaBrowserCompat.MediaItem) mediaItem);
    }
}
