/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: it makes a player, reports it initialized, and signs it in (see SpotifyPlayer).
 */
package com.spotify.sdk.android.player;

public class Spotify {
    private Spotify() {
    }

    public static void getPlayer(SpotifyPlayer.Builder builder, Object owner, SpotifyPlayer.InitializationObserver observer) {
        final SpotifyPlayer player = new SpotifyPlayer(builder.config);
        player.handler.post(() -> observer.onInitialized(player));
        player.logIn();
    }
}
