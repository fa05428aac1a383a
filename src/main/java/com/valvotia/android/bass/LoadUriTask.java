/*
 * Runnable that BassPlayback.setUri posts to a Handler; it loads the captured URI through loadUri
 * when the handler's looper reaches it, rather than inside setUri.
 */
package com.valvotia.android.bass;

import android.net.Uri;

final class LoadUriTask implements Runnable {
    private final BassPlayback playback;
    private final Uri uri;

    private LoadUriTask(final BassPlayback playback, final Uri uri) {
        this.playback = playback;
        this.uri = uri;
    }

    public static Runnable create(final BassPlayback playback, final Uri uri) {
        return new LoadUriTask(playback, uri);
    }

    @Override
    public void run() {
        playback.loadUri(uri);
    }
}
