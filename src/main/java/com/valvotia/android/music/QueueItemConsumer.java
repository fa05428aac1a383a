/*
 * Shared stateless RxJava Action1 that writes each MediaSessionCompat.QueueItem to Timber at debug
 * level, using the item's toString through the "%s" format.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.MediaSessionCompat;

import rx.functions.Action1;

import timber.log.Timber;

final class QueueItemConsumer implements Action1 {
    private static final QueueItemConsumer instance = new QueueItemConsumer();

    private QueueItemConsumer() {}

    public static Action1 get() {
        return instance;
    }

    @Override 
    public void call(Object queueItem) {
        Timber.d("%s", (MediaSessionCompat.QueueItem) queueItem);
    }
}
