/*
 * RxJava Func1 for map steps: each emitted PlaybackStateCompat is replaced by whatever the
 * captured MusicSessionDelegate's withDefaultActions returns for it, so the delegate decides the
 * outgoing value.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Func1;

final class DelegatePlaybackStateMapper implements Func1 {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackStateMapper(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Func1 create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackStateMapper(delegate);
    }

    @Override 
    public Object call(Object playbackState) {
        return delegate.withDefaultActions((PlaybackStateCompat) playbackState);
    }
}
