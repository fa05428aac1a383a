/*
 * Binds a SpotifyPlayback and a SpotifyPlayer at creation, so a later Uri alone is enough to call
 * playUri on that playback with that player.
 */
package com.valvotia.android.spotify.playback;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Consumer;
import com.spotify.sdk.android.player.SpotifyPlayer;

final class PlayUriConsumer implements Consumer<Uri> {

    /**
     * Both fields are final, so each consumer stays tied to the pair given to create.
     */
    private final SpotifyPlayback playback;

    private final SpotifyPlayer player;

    private PlayUriConsumer(SpotifyPlayback playback, SpotifyPlayer player) {
        this.playback = playback;
        this.player = player;
    }

    public static Consumer<Uri> create(SpotifyPlayback playback,
                                       SpotifyPlayer player) {
        return new PlayUriConsumer(playback, player);
    }

    @Override
    public void accept(Uri uri) {
        playback.playUri(player, uri);
    }
}
