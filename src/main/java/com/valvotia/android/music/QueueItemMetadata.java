/*
 * Stateless Rx mapping from a session queue item to its metadata wrapped in an Optional, using
 * MusicUtils.getMetadata for the extraction; create hands out one shared instance.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class QueueItemMetadata implements Func1<MediaSessionCompat.QueueItem, Optional<MediaMetadataCompat>> {

    private static final QueueItemMetadata INSTANCE = new QueueItemMetadata();

    private QueueItemMetadata() {
    }

    public static Func1<MediaSessionCompat.QueueItem, Optional<MediaMetadataCompat>> create() {
        return INSTANCE;
    }

    @Override
    public Optional<MediaMetadataCompat> call(final MediaSessionCompat.QueueItem queueItem) {
        // The extracted metadata is wrapped so later steps can test presence before unwrapping, as
        // OptionalValueGetter requires.
        return Optional.ofNullable(MusicUtils.getMetadata(queueItem));
    }

}
