/*
 * Rx action that publishes each emitted metadata on the media session captured at creation, so the
 * latest value of a metadata stream becomes the session's current metadata.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import rx.functions.Action1;

final class SessionMetadataSetter implements Action1<MediaMetadataCompat> {

    private final MediaSessionCompat session;

    private SessionMetadataSetter(MediaSessionCompat session) {
        this.session = session;
    }

    public static Action1<MediaMetadataCompat> create(MediaSessionCompat session) {
        return new SessionMetadataSetter(session);
    }

    @Override
    public void call(final MediaMetadataCompat metadata) {
        // Applied in emission order; each setMetadata call replaces what the session held before.
        session.setMetadata(metadata);
    }
}
