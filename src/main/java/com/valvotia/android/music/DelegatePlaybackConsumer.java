/*
 * RxJava Action1 that passes each emitted item, cast to MusicPlayback, to setPlayback on the
 * captured MusicSessionDelegate; a non-MusicPlayback item throws ClassCastException inside the
 * subscriber.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegatePlaybackConsumer implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackConsumer(delegate);
    }

    @Override 
    public void call(Object playback) {
        delegate.setPlayback((MusicPlayback) playback);
    }
}
