/*
 * Calls connectPlayer on the bound SpotifyPlayback for each emitted SpotifyPlayer, one call per
 * player.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class PlayerSetupAction implements Action1<SpotifyPlayer> {

    /**
     * Final, so every player is connected through the playback given to create.
     */
    private final SpotifyPlayback playback;

    private PlayerSetupAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<SpotifyPlayer> create(SpotifyPlayback playback) {
        return new PlayerSetupAction(playback);
    }

    @Override
    public void call(SpotifyPlayer player) {
        playback.connectPlayer(player);
    }
}
