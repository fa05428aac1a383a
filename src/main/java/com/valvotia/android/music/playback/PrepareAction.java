/*
 * Passes each prepared uri to loadUri, which replaces the player and loads the uri, or clears the
 * recorded uri when it is null.
 */
package com.valvotia.android.music.playback;

import android.net.Uri;

import rx.functions.Action1;

final class PrepareAction implements Action1<Uri> {
    private final DefaultPlayback playback;

    private PrepareAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(DefaultPlayback playback) {
        return new PrepareAction(playback);
    }

    @Override
    public void call(Uri uri) {
        playback.loadUri(uri);
    }
}
