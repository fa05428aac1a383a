package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import rx.functions.Action1;

import timber.log.Timber;

/**
 * Side-effect action with no state that logs each description's media URI and the one in its
 * "metadata" extras.
 */
final class DescriptionLogger implements Action1<MediaDescriptionCompat> {

    private static final DescriptionLogger INSTANCE = new DescriptionLogger();

    private DescriptionLogger() {
    }

    public static Action1<MediaDescriptionCompat> create() {
        return INSTANCE;
    }

    @Override
    public void call(final MediaDescriptionCompat description) {
        Timber.d("load: %s", description.getMediaUri());
        Timber.d(" -> %s", description.getExtras().getBundle("metadata")
                .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
    }
}
