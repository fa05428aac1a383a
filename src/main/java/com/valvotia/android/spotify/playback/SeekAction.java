/*
 * Rx action bound to one target position in milliseconds: each emitted player is cast and passed
 * with that position to seekPlayer, which raises positions below 1 to 1 before seeking.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class SeekAction implements Action1 {

    private final SpotifyPlayback playback;
    private final long position;

    private SeekAction(SpotifyPlayback playback, long position) {
        this.playback = playback;
        this.position = position;
    }

    public static Action1 create(SpotifyPlayback playback, long position) {
        return new SeekAction(playback, position);
    }

    @Override
    public void call(Object player) {
        playback.seekPlayer(position, (SpotifyPlayer) player);
    }
}
