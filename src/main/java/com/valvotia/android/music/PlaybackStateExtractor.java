package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Func1;

final class PlaybackStateExtractor implements Func1 {
    private static final PlaybackStateExtractor instance = new PlaybackStateExtractor();

    private PlaybackStateExtractor() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object state) {
        // Maps each PlaybackStateCompat to whether it is an error; a non-state item fails the cast.
        return ((PlaybackStateCompat) state).getState() == PlaybackStateCompat.STATE_ERROR;
    }
}
