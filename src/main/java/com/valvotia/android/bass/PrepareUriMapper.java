/*
 * Extracts the URI from a prepare command for setUri, where a null URI clears the current one and
 * a non-null one also schedules its load.
 */
package com.valvotia.android.bass;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PrepareUriMapper implements Func1<MusicPlayback.Command, Uri> {
    private static final PrepareUriMapper instance = new PrepareUriMapper();

    private PrepareUriMapper() {

    }

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return instance;
    }

    @Override
    public Uri call(final MusicPlayback.Command command) {
        return command.getUri();
    }
}
