/*
 * Subscriber for pause commands: it hands each command to BassPlayback.onPauseCommand, which
 * ignores the command itself and pauses unless the state is already PAUSED.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class PauseCommandAction implements Action1<MusicPlayback.Command> {
    private final BassPlayback playback;

    private PauseCommandAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(final BassPlayback playback) {
        return new PauseCommandAction(playback);
    }

    @Override
    public void call(final MusicPlayback.Command command) {
        playback.onPauseCommand(command);
    }
}
