package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;

final class PlaybackStateConsumer implements Action1 {
    private static final PlaybackStateConsumer instance = new PlaybackStateConsumer();

    private PlaybackStateConsumer() {}

    public static Action1 get() {
        return instance;
    }

    @Override 
    public void call(Object state) {
        // Stateless wrapper around the static update; one shared instance is reused by every
        // subscription.
        MusicSessionDelegate.updatePlaybackState((PlaybackStateCompat) state);
    }
}
