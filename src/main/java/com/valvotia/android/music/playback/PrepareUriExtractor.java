/*
 * Pulls the uri out of a prepare command for the prepare action; a null result reaches loadUri,
 * which then records an empty uri.
 */
package com.valvotia.android.music.playback;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PrepareUriExtractor implements Func1<MusicPlayback.Command, Uri> {
    private static final PrepareUriExtractor INSTANCE = new PrepareUriExtractor();

    private PrepareUriExtractor() {}

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri call(MusicPlayback.Command command) {
        return command.getUri();
    }
}
