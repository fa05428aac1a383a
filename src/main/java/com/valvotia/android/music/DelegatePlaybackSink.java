/*
 * RxJava Action1 that forwards each emitted MusicPlayback to preparePlayback on the
 * MusicSessionDelegate captured by create, doing no work of its own beyond the cast.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegatePlaybackSink implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackSink(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackSink(delegate);
    }

    @Override 
    public void call(Object playback) {
        delegate.preparePlayback((MusicPlayback) playback);
    }
}
