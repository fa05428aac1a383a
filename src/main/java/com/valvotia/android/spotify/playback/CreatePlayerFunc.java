/*
 * Rx flatMap step that casts each value to a player builder and returns the playback's Observable
 * for it; player initialization starts only when that Observable is subscribed.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.functions.Func1;

final class CreatePlayerFunc implements Func1 {

    private final SpotifyPlayback playback;

    private CreatePlayerFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func1 create(SpotifyPlayback playback) {
        return new CreatePlayerFunc(playback);
    }

    @Override
    public Object call(Object builder) {
        return playback.initPlayer((SpotifyPlayer.Builder) builder);
    }
}
