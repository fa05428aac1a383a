package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

/**
 * Forwards a new playback to the delegate's play, like PlaybackHandler, but is shaped as a Consumer
 * rather than an Rx action.
 */
final class NewPlaybackConsumer implements Consumer<MusicPlayback> {

    private final MusicSessionDelegate delegate;

    private NewPlaybackConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer<MusicPlayback> create(MusicSessionDelegate delegate) {
        return new NewPlaybackConsumer(delegate);
    }

    @Override
    public void accept(final MusicPlayback playback) {
        delegate.play(playback);
    }
}
