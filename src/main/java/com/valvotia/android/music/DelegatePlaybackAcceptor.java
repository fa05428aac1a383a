/*
 * Consumer that hands each received MusicPlayback to the pause method of the MusicSessionDelegate
 * captured by create; it returns nothing and keeps no state besides that delegate.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class DelegatePlaybackAcceptor implements Consumer {
    private final MusicSessionDelegate delegate;

    private DelegatePlaybackAcceptor(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer create(MusicSessionDelegate delegate) {
        return new DelegatePlaybackAcceptor(delegate);
    }

    @Override 
    public void accept(Object playback) {
        delegate.pause((MusicPlayback) playback);
    }
}
