/*
 * Consumer holding one MusicSessionDelegate; accept casts its argument to MusicPlayback and asks
 * the delegate to pause it, so a value of another type throws ClassCastException.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class DelegatePlaybackReceiver implements Consumer {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackReceiver(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackReceiver(delegate);
    }

    @Override 
    public void accept(Object playback) {
        delegate.pause((MusicPlayback) playback);
    }
}
