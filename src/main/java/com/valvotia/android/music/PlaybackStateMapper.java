package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Func1;

final class PlaybackStateMapper implements Func1 {
    private static final PlaybackStateMapper instance = new PlaybackStateMapper();

    private PlaybackStateMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object playbackState) {
        // Stateless map from each PlaybackStateCompat to whether it is not an error; one instance
        // is shared.
        return ((PlaybackStateCompat) playbackState).getState() != PlaybackStateCompat.STATE_ERROR;
    }
}
