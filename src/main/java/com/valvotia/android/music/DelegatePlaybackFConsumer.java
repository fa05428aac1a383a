/*
 * Consumer that casts each accepted value to MusicPlayback and calls pause on the
 * MusicSessionDelegate given to create; each call is independent, since the only field is that
 * delegate.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class DelegatePlaybackFConsumer implements Consumer {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackFConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackFConsumer(delegate);
    }

    @Override 
    public void accept(Object playback) {
        delegate.pause((MusicPlayback) playback);
    }
}
