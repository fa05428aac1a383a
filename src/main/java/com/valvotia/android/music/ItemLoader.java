package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.functions.Func1;

/**
 * Looks up one item in each library passed in, always by the media ID fixed at creation.
 */
final class ItemLoader implements Func1<MusicLibrary, Observable<MediaBrowserCompat.MediaItem>> {

    private final String mediaId;

    private ItemLoader(String mediaId) {
        this.mediaId = mediaId;
    }

    public static Func1<MusicLibrary, Observable<MediaBrowserCompat.MediaItem>> create(String mediaId) {
        return new ItemLoader(mediaId);
    }

    @Override
    public Observable<MediaBrowserCompat.MediaItem> call(final MusicLibrary library) {
        return library.loadItem(mediaId);
    }
}
