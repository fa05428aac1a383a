/*
 * Turns a SpotifyPlayer into a PlaybackStateCompat by delegating to buildCurrentState on the bound
 * playback.
 */
package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Func1;

final class PlayerMapper implements Func1<SpotifyPlayer, PlaybackStateCompat> {

    /**
     * Final and set at creation, so every mapped player is read through this one playback.
     */
    private final SpotifyPlayback playback;

    private PlayerMapper(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func1<SpotifyPlayer, PlaybackStateCompat> create(SpotifyPlayback playback) {
        return new PlayerMapper(playback);
    }

    @Override
    public PlaybackStateCompat call(SpotifyPlayer player) {
        return playback.buildCurrentState(player);
    }
}
