package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

/**
 * Calls playPreparedUri with each emitted player. No reference to the player is kept beyond that
 * call.
 */
final class PlayerDisposeAction implements Action1<SpotifyPlayer> {

    private final SpotifyPlayback playback;

    private PlayerDisposeAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<SpotifyPlayer> create(SpotifyPlayback playback) {
        return new PlayerDisposeAction(playback);
    }

    @Override
    public void call(SpotifyPlayer player) {
        playback.playPreparedUri(player);
    }
}
