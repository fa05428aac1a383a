/*
 * Forwards each stop command to the playback, which pauses the player and publishes a stopped
 * state unless it already reports stopped.
 */
package com.valvotia.android.music.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class StopAction implements Action1<MusicPlayback.Command> {
    private final DefaultPlayback playback;

    private StopAction(DefaultPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(DefaultPlayback playback) {
        return new StopAction(playback);
    }

    @Override
    public void call(MusicPlayback.Command command) {
        playback.onStopCommand(command);
    }
}
