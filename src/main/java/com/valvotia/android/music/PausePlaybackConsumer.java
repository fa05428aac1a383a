/*
 * Consumer that pauses each playback it receives by handing it to the delegate captured at
 * creation.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class PausePlaybackConsumer implements Consumer<MusicPlayback> {

    private final MusicSessionDelegate delegate;

    private PausePlaybackConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer<MusicPlayback> create(MusicSessionDelegate delegate) {
        return new PausePlaybackConsumer(delegate);
    }

    @Override
    public void accept(final MusicPlayback playback) {
        // The pause work lives in the delegate's pause; this class only binds the delegate so a
        // playback can be supplied later.
        delegate.pause(playback);
    }
}
