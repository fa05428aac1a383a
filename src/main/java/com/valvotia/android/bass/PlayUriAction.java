/*
 * Subscriber that hands each mapped URI, possibly null, to BassPlayback.playUri, which then starts
 * playback of the current or new URI.
 */
package com.valvotia.android.bass;

import android.net.Uri;

import rx.functions.Action1;

final class PlayUriAction implements Action1<Uri> {
    private final BassPlayback playback;

    private PlayUriAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(final BassPlayback playback) {
        return new PlayUriAction(playback);
    }

    @Override
    public void call(final Uri uri) {
        playback.playUri(uri);
    }
}
