/*
 * Consumer that applies the queue item ID fixed at creation to each playback, through the static
 * MusicSessionDelegate.applyQueueItem.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class QueueItemConsumer implements Consumer<MusicPlayback> {

    /**
     * A queue item ID as a long, passed unchanged to applyQueueItem together with each playback.
     */
    private final long queueId;

    private QueueItemConsumer(long queueId) {
        this.queueId = queueId;
    }

    public static Consumer<MusicPlayback> create(long queueId) {
        return new QueueItemConsumer(queueId);
    }

    @Override
    public void accept(final MusicPlayback playback) {
        MusicSessionDelegate.applyQueueItem(queueId, playback);
    }
}
