/*
 * Consumer that remembers one MusicPlayback alongside a MusicSessionDelegate and, for each value
 * it accepts, calls stopIfReplaced with the remembered playback first and the accepted value, cast
 * to MusicPlayback, second.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class DelegatePlaybackPairConsumer implements Consumer {
    private final MusicSessionDelegate delegate;
    private final MusicPlayback playback;

    private DelegatePlaybackPairConsumer(MusicSessionDelegate delegate, MusicPlayback playback) {
        this.delegate = delegate;
        this.playback = playback;
    }

    public static Consumer create(MusicSessionDelegate delegate, MusicPlayback playback) {
        return new DelegatePlaybackPairConsumer(delegate, playback);
    }

    @Override 
    public void accept(Object currentPlayback) {
        delegate.stopIfReplaced(playback, (MusicPlayback) currentPlayback);
    }
}
