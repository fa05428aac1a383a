/*
 * Reads the long argument out of a MusicPlayback.Command with getLong, turning commands into plain
 * values.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class CommandLongFunc implements Func1<MusicPlayback.Command, Long> {
    /**
     * Stateless, so this single instance, built at class load, is shared through getInstance.
     */
    private static final CommandLongFunc INSTANCE = new CommandLongFunc();

    private CommandLongFunc() {
    }

    public static Func1<MusicPlayback.Command, Long> getInstance() {
        return INSTANCE;
    }

    @Override
    public Long call(MusicPlayback.Command musicCommand) {
        return musicCommand.getLong();
    }
}
