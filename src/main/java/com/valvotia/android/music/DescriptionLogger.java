package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;

import rx.functions.Action1;

/**
 * Side-effect action with no state that passes each description unchanged to the delegate's static
 * logger.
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
        MusicSessionDelegate.logDescription(description);
    }
}
