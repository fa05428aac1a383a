/*
 * Hands the extracted uri, possibly null, to playUri, which loads the uri first when one is given
 * and then starts playback.
 */
package com.valvotia.android.music.playback;

import android.net.Uri;

import rx.functions.Action1;

final class PlayAction implements Action1<Uri> {
    private final DefaultPlayback playback;

    private PlayAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(DefaultPlayback playback) {
        return new PlayAction(playback);
    }

    @Override
    public void call(Uri uri) {
        playback.playUri(uri);
    }
}
