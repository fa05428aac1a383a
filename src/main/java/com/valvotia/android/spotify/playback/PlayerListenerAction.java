/*
 * Hands each emitted SpotifyPlayer to updateConnectivity on the
 * SpotifyPlayback.ConnectivityReceiver bound at creation, one call per player.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Action1;

final class PlayerListenerAction implements Action1<SpotifyPlayer> {

    /**
     * The only state. It is final, so all players go to this one receiver.
     */
    private final SpotifyPlayback.ConnectivityReceiver connectivityReceiver;

    private PlayerListenerAction(SpotifyPlayback.ConnectivityReceiver connectivityReceiver) {
        this.connectivityReceiver = connectivityReceiver;
    }

    public static Action1<SpotifyPlayer> create(
            SpotifyPlayback.ConnectivityReceiver connectivityReceiver) {

        return new PlayerListenerAction(connectivityReceiver);
    }

    @Override
    public void call(SpotifyPlayer player) {
        connectivityReceiver.updateConnectivity(player);
    }
}
