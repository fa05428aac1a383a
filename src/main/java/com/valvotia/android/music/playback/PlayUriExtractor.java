/*
 * Reduces a play command to its uri for the play action; a null uri is passed on and makes playUri
 * resume the track already loaded.
 */
package com.valvotia.android.music.playback;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class PlayUriExtractor implements Func1<MusicPlayback.Command, Uri> {
    private static final PlayUriExtractor INSTANCE = new PlayUriExtractor();

    private PlayUriExtractor() {}

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri call(MusicPlayback.Command command) {
        return command.getUri();
    }
}
