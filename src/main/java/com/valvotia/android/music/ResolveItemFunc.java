/*
 * Rx function for flatMap that turns a media item into a stream of media items by asking the
 * delegate to load children when the item is browsable. The request's media ID and options are
 * bound at creation and forwarded with each item, so the delegate decides per item whether to
 * expand it.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.functions.Func1;

final class ResolveItemFunc implements Func1<MediaBrowserCompat.MediaItem, Observable<MediaBrowserCompat.MediaItem>> {

    private final MusicSessionDelegate delegate;
    private final String mediaId;
    private final Bundle options;

    private ResolveItemFunc(MusicSessionDelegate delegate, String mediaId, Bundle options) {
        this.delegate = delegate;
        this.mediaId = mediaId;
        this.options = options;
    }

    public static Func1<MediaBrowserCompat.MediaItem, Observable<MediaBrowserCompat.MediaItem>> create(MusicSessionDelegate delegate, String mediaId, Bundle options) {
        return new ResolveItemFunc(delegate, mediaId, options);
    }

    @Override
    public Observable<MediaBrowserCompat.MediaItem> call(final MediaBrowserCompat.MediaItem mediaItem) {
        // The delegate's Observable is returned directly; no error handling is added, so a failed
        // load reaches the subscriber's error callback through flatMap.
        return delegate.loadChildrenIfBrowsable(mediaId, options, mediaItem);
    }
}
