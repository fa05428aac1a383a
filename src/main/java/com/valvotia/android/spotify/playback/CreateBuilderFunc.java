/*
 * Rx mapping step that casts each incoming value to a Config and returns the player builder the
 * given playback makes from it, with the shared audio controller already attached.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.Config;

import rx.functions.Func1;

final class CreateBuilderFunc implements Func1 {

    private final SpotifyPlayback playback;

    private CreateBuilderFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func1 create(SpotifyPlayback playback) {
        return new CreateBuilderFunc(playback);
    }

    @Override
    public Object call(Object o) {
        return playback.createBuilder((Config) o);
    }
}
