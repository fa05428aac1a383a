/*
 * Two-argument Rx function that folds media descriptions into a queue: given the queue built so
 * far and the next description, it returns the queue the delegate produces by adding that
 * description. Its shape matches the accumulator that Rx reduce and scan expect.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import rx.functions.Func2;

final class QueueAppendFunction implements Func2<List<MediaSessionCompat.QueueItem>, MediaDescriptionCompat, List<MediaSessionCompat.QueueItem>> {

    private final MusicSessionDelegate delegate;

    private QueueAppendFunction(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Func2<List<MediaSessionCompat.QueueItem>, MediaDescriptionCompat, List<MediaSessionCompat.QueueItem>> create(MusicSessionDelegate delegate) {
        return new QueueAppendFunction(delegate);
    }

    @Override
    public List<MediaSessionCompat.QueueItem> call(final List<MediaSessionCompat.QueueItem> list, final MediaDescriptionCompat description) {
        // The returned list becomes the next accumulator, so with three descriptions this is
        // called three times, each time with the previous result; whether that list is new or the
        // same one is decided by addQueueItem.
        return delegate.addQueueItem(list, description);
    }
}
