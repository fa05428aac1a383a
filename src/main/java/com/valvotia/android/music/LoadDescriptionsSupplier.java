/*
 * Defers a description load: it binds a session delegate, a media ID and options at creation and
 * only asks the delegate for the stream of descriptions when get is called. This lets the load be
 * described now and started later, and every get call goes back to the delegate.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Supplier;

import rx.Observable;

final class LoadDescriptionsSupplier implements Supplier<Observable<MediaDescriptionCompat>> {

    private final MusicSessionDelegate delegate;
    private final String mediaId;
    private final Bundle options;

    private LoadDescriptionsSupplier(MusicSessionDelegate delegate, String mediaId, Bundle options) {
        this.delegate = delegate;
        this.mediaId = mediaId;
        this.options = options;
    }

    public static Supplier<Observable<MediaDescriptionCompat>> create(MusicSessionDelegate delegate, String mediaId, Bundle options) {
        return new LoadDescriptionsSupplier(delegate, mediaId, options);
    }

    @Override
    public Observable<MediaDescriptionCompat> get() {
        // Returns the delegate's Observable unchanged; a second get asks the delegate anew with
        // the same ID and options instead of reusing an earlier stream.
        return delegate.loadDescriptions(mediaId, options);
    }
}
