/*
 * Reads the float argument out of a MusicPlayback.Command with getFloat, so a command stream can
 * be mapped to plain values.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Func1;

final class CommandFloatFunc implements Func1<MusicPlayback.Command, Float> {
    /**
     * Stateless, so this single instance, built at class load, is shared through getInstance.
     */
    private static final CommandFloatFunc INSTANCE = new CommandFloatFunc();

    private CommandFloatFunc() {
    }

    public static Func1<MusicPlayback.Command, Float> getInstance() {
        return INSTANCE;
    }

    @Override
    public Float call(MusicPlayback.Command musicCommand) {
        return musicCommand.getFloat();
    }
}
