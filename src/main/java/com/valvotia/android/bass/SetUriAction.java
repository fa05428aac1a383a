/*
 * Subscriber that sends each prepare URI to BassPlayback.setUri, which records it at once and
 * posts the load when it is non-null.
 */
package com.valvotia.android.bass;

import android.net.Uri;

import rx.functions.Action1;

final class SetUriAction implements Action1<Uri> {
    private final BassPlayback playback;

    private SetUriAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<Uri> create(final BassPlayback playback) {
        return new SetUriAction(playback);
    }

    @Override
    public void call(final Uri uri) {
        playback.setUri(uri);
    }
}
