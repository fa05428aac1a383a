package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.spotify.sdk.android.player.PlayerEvent;
import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Func2;

/**
 * Combines a player with one of its events into a PlaybackStateCompat through stateForEvent,
 * which gives null for events that leave the state as it is.
 * Every state built here needs both inputs.
 */
final class PlayerEventFunc implements Func2<SpotifyPlayer, PlayerEvent, PlaybackStateCompat> {

    private final SpotifyPlayback playback;

    private PlayerEventFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func2<SpotifyPlayer, PlayerEvent, PlaybackStateCompat> create(
            SpotifyPlayback playback) {

        return new PlayerEventFunc(playback);
    }

    @Override
    public PlaybackStateCompat call(SpotifyPlayer player, PlayerEvent playerEvent) {
        return playback.stateForEvent(player, playerEvent);
    }
}
