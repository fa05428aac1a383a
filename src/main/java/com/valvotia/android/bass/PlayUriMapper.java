/*
 * Extracts the URI from a play command; a null result is allowed and makes playUri resume the URI
 * already set instead of replacing it.
 */
package com.valvotia.android.bass;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PlayUriMapper implements Func1<MusicPlayback.Command, Uri> {
    private static final PlayUriMapper instance = new PlayUriMapper();

    private PlayUriMapper() {

    }

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri call(final MusicPlayback.Command command) {
        return command.getUri();
    }
}
