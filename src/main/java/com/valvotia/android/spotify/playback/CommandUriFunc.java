/*
 * Maps a MusicPlayback.Command to the Uri its getUri returns. This is the same step as
 * CommandUriExtractor, kept as its own singleton.
 */
package com.valvotia.android.spotify.playback;

import android.net.Uri;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class CommandUriFunc implements Func1<MusicPlayback.Command, Uri> {
    /**
     * Built at class load and returned by every getInstance call.
     */
    private static final CommandUriFunc INSTANCE = new CommandUriFunc();

    private CommandUriFunc() {
    }

    public static Func1<MusicPlayback.Command, Uri> getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri call(MusicPlayback.Command musicCommand) {
        return musicCommand.getUri();
    }
}
