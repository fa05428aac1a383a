/*
 * Consumer that stops each playback it receives by passing it to the delegate's stop, binding the
 * delegate so the playback can be supplied later.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class StopPlaybackConsumer implements Consumer<MusicPlayback> {

    private final MusicSessionDelegate delegate;

    private StopPlaybackConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Consumer<MusicPlayback> create(MusicSessionDelegate delegate) {
        return new StopPlaybackConsumer(delegate);
    }

    @Override
    public void accept(final MusicPlayback playback) {
        // Stopping is left entirely to the delegate; no checks are made here before the playback
        // is handed over.
        delegate.stop(playback);
    }
}
