/*
 * Passes each MusicPlayback.Command it receives to onStopCommand on the SpotifyPlayback given to
 * create, one call per command.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class CommandPlayAction implements Action1<MusicPlayback.Command> {

    /**
     * Final and set only by the constructor, so every command reaches this one playback.
     */
    private final SpotifyPlayback playback;

    private CommandPlayAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(SpotifyPlayback playback) {
        return new CommandPlayAction(playback);
    }

    @Override
    public void call(MusicPlayback.Command musicCommand) {
        playback.onStopCommand(musicCommand);
    }
}
