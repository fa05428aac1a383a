/*
 * Maps a MusicPlayback.Command to the Uri its getUri returns. It keeps no state, so callers share
 * one instance.
 */
package com.valvotia.android.spotify.playback;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class CommandUriExtractor implements Func1<MusicPlayback.Command, Uri> {

    /**
     * Built at class load and returned by every getInstance call.
     */
    private static final CommandUriExtractor INSTANCE = new CommandUriExtractor();

    private CommandUriExtractor() {
    }

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri call(MusicPlayback.Command forwardCommand) {
        return forwardCommand.getUri();
    }
}
