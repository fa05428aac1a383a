/*
 * Rx action that installs each emitted queue through the delegate's setQueue, passing along the
 * bundle fixed at creation so every queue set by this action goes with the same bundle.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import rx.functions.Action1;

final class QueueSetter implements Action1<List<MediaSessionCompat.QueueItem>> {

    private final MusicSessionDelegate delegate;
    /**
     * Kept by reference and given to setQueue before the queue on every call.
     */
    private final Bundle bundle;

    private QueueSetter(MusicSessionDelegate delegate, Bundle bundle) {
        this.delegate = delegate;
        this.bundle = bundle;
    }

    public static Action1<List<MediaSessionCompat.QueueItem>> create(MusicSessionDelegate delegate, Bundle bundle) {
        return new QueueSetter(delegate, bundle);
    }

    @Override
    public void call(final List<MediaSessionCompat.QueueItem> queue) {
        // If the stream emits several lists, each one triggers its own setQueue call, in emission
        // order.
        delegate.setQueue(bundle, queue);
    }
}
