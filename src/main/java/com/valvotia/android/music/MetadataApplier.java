package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Has no state, so one instance is shared. It logs the media id, URI and title of each metadata.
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
        Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        Timber.d("metadata changes: %s", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
    }
}
