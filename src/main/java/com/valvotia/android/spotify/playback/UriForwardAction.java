package com.valvotia.android.spotify.playback;

import android.net.Uri;

import rx.functions.Action1;

/**
 * Hands each emitted uri to onPlay on the bound playback, one call per uri.
 */
final class UriForwardAction implements Action1<Uri> {

    private final SpotifyPlayback playback;

    private UriForwardAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(SpotifyPlayback playback) {
        return new UriForwardAction(playback);
    }

    @Override
    public void call(Uri uri) {
        playback.onPlay(uri);
    }
}
