/*
 * RxJava Action1 that publishes each emitted PlaybackStateCompat to the captured
 * MediaSessionCompat with setPlaybackState, so the session's playback state follows the stream,
 * with the latest item winning.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;

final class SessionPlaybackStateSetter implements Action1 {
    private final MediaSessionCompat session;

    private SessionPlaybackStateSetter(MediaSessionCompat session) {
        this.session = session;
    }

    public static Action1 create(MediaSessionCompat session) {
        return new SessionPlaybackStateSetter(session);
    }

    @Override 
    public void call(Object state) {
        session.setPlaybackState((PlaybackStateCompat) state);
    }
}
