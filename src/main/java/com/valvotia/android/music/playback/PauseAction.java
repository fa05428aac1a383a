/*
 * Forwards each pause command to the playback it was created for, which pauses unless the
 * published state is already paused.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class PauseAction implements Action1<MusicPlayback.Command> {
    private final DefaultPlayback playback;

    private PauseAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(DefaultPlayback playback) {
        return new PauseAction(playback);
    }

    @Override
    public void call(MusicPlayback.Command command) {
        playback.onPauseCommand(command);
    }
}
