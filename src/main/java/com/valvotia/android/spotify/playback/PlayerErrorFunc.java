package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Func2;

/**
 * Builds a PlaybackStateCompat from a player and an SDK Error through stateForError, so a
 * failure is emitted as an ordinary state value.
 */
final class PlayerErrorFunc implements Func2<SpotifyPlayer, Error, PlaybackStateCompat> {

    private final SpotifyPlayback playback;

    private PlayerErrorFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func2<SpotifyPlayer, Error, PlaybackStateCompat> create(
            SpotifyPlayback playback) {

        return new PlayerErrorFunc(playback);
    }

    @Override
    public PlaybackStateCompat call(SpotifyPlayer player, Error error) {
        return playback.stateForError(player, error);
    }
}
