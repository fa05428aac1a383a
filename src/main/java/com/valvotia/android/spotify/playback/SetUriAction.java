package com.valvotia.android.spotify.playback;

import android.net.Uri;

import rx.functions.Action1;

/**
 * Hands each emitted uri to onPrepare on the playback bound at creation.
 */
final class SetUriAction implements Action1<Uri> {

    private final SpotifyPlayback playback;

    private SetUriAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(SpotifyPlayback playback) {
        return new SetUriAction(playback);
    }

    @Override
    public void call(Uri uri) {
        playback.onPrepare(uri);
    }
}
