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
        // Stateless map from each PlaybackStateCompat to whatever the static extractPlaybackState
        // returns; one instance is shared.
        return MusicSessionDelegate.extractPlaybackState((PlaybackStateCompat) playbackState);
    }
}
