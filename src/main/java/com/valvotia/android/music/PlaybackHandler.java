package com.valvotia.android.music;

import rx.functions.Action1;

/**
 * Forwards each playback to the play method of the delegate captured at creation.
 */
final class PlaybackHandler implements Action1<MusicPlayback> {

    private final MusicSessionDelegate delegate;

    private PlaybackHandler(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1<MusicPlayback> create(MusicSessionDelegate delegate) {
        return new PlaybackHandler(delegate);
    }

    @Override
    public void call(final MusicPlayback playback) {
        delegate.play(playback);
    }
}
