/*
 * RxJava Action1 that does not check the state it gets, so every state passed to it is printed to
 * System.err, error or not, and nothing goes to the Android log.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;

final class PlaybackStateHandler implements Action1 {
    private static final PlaybackStateHandler instance = new PlaybackStateHandler();

    private PlaybackStateHandler() {}

    public static Action1 get() {
        return instance;
    }

    @Override 
    public void call(Object state) {
        // Shared stateless action; prints the error message of each emitted PlaybackStateCompat.
        System.err.println("playback error: " + ((PlaybackStateCompat) state).getErrorMessage());
    }
}
