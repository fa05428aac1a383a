/*
 * Subscriber for stop commands: each one reaches BassPlayback.onStopCommand, which ignores the
 * command itself and stops unless the published state is already STOPPED.
 */
package com.valvotia.android.bass;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class StopCommandAction implements Action1<MusicPlayback.Command> {
    private final BassPlayback playback;

    private StopCommandAction(final BassPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(final BassPlayback playback) {
        return new StopCommandAction(playback);
    }

    @Override
    public void call(final MusicPlayback.Command command) {
        playback.onStopCommand(command);
    }
}
