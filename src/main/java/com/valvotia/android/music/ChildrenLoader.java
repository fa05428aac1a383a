/*
 * Maps a music library to the stream of child items under one media ID, with that ID and the
 * options bound at creation, so it can be passed to flatMap over a stream of libraries; each
 * library is asked with the same pair.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.functions.Func1;

final class ChildrenLoader implements Func1<MusicLibrary, Observable<MediaBrowserCompat.MediaItem>> {

    private final String mediaId;
    private final Bundle options;

    private ChildrenLoader(String mediaId, Bundle options) {
        this.mediaId = mediaId;
        this.options = options;
    }

    public static Func1<MusicLibrary, Observable<MediaBrowserCompat.MediaItem>> create(String mediaId, Bundle options) {
        return new ChildrenLoader(mediaId, options);
    }

    @Override
    public Observable<MediaBrowserCompat.MediaItem> call(final MusicLibrary library) {
        // The library's Observable is returned as is, so its items and errors flow unchanged into
        // the surrounding flatMap.
        return library.loadChildren(mediaId, options);
    }
}
