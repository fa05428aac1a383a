package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;

import rx.functions.Action1;

/**
 * Has no state, so one instance is shared. It applies metadata through the delegate's static
 * method.
 */
final class MetadataApplier implements Action1<MediaMetadataCompat> {

    private static final MetadataApplier INSTANCE = new MetadataApplier();

    private MetadataApplier() {
    }

    public static Action1<MediaMetadataCompat> create() {
        return INSTANCE;
    }

    @Override
    public void call(final MediaMetadataCompat metadata) {
        MusicSessionDelegate.applyMetadata(metadata);
    }
}
