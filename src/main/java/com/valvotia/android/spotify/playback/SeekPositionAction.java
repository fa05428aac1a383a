/*
 * Hands each emitted Long position to seekTo on the playback bound at creation.
 */
package com.valvotia.android.spotify.playback;

import rx.functions.Action1;

final class SeekPositionAction implements Action1<Long> {

    /**
     * Final and set once by the constructor.
     */
    private final SpotifyPlayback playback;

    private SeekPositionAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Long> create(SpotifyPlayback playback) {
        return new SeekPositionAction(playback);
    }

    @Override
    public void call(Long position) {
        playback.seekTo(position);
    }
}
