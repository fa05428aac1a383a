package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

/**
 * Looks up one item in each library passed in, always by the media ID fixed at creation. The
 * Optional result is returned as is for the caller to check.
 */
final class ItemLoader implements Func1<MusicLibrary, Optional<MediaBrowserCompat.MediaItem>> {

    private final String mediaId;

    private ItemLoader(String mediaId) {
        this.mediaId = mediaId;
    }

    public static Func1<MusicLibrary, Optional<MediaBrowserCompat.MediaItem>> create(String mediaId) {
        return new ItemLoader(mediaId);
    }

    @Override
    public Optional<MediaBrowserCompat.MediaItem> call(final MusicLibrary library) {
        return MusicProviderHelper.lookupLibrary(mediaId, library);
    }
}
