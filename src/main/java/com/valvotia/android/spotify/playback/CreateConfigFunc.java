/*
 * Rx mapping step that casts each incoming value to a String access token and returns the player
 * Config the given playback builds from it with its client id.
 */
package com.valvotia.android.spotify.playback;

import rx.functions.Func1;

final class CreateConfigFunc implements Func1 {

    private final SpotifyPlayback playback;

    private CreateConfigFunc(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Func1 create(SpotifyPlayback playback) {
        return new CreateConfigFunc(playback);
    }

    @Override
    public Object call(Object o) {
        return playback.createConfig((String) o);
    }
}
