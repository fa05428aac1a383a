/*
 * Passes each MusicPlayback.Command it receives to onPauseCommand on the SpotifyPlayback given to
 * create, one call per command.
 */
package com.valvotia.android.spotify.playback;

import com.valvotia.android.music.MusicPlayback;

import rx.functions.Action1;

final class CommandAction implements Action1<MusicPlayback.Command> {

    /**
     * Set once in the constructor, so every call goes to this same playback.
     */
    private final SpotifyPlayback playback;

    private CommandAction(SpotifyPlayback playback) {
        this.playback = playback;
    }

    public static Action1<MusicPlayback.Command> create(SpotifyPlayback playback) {
        return new CommandAction(playback);
    }

    @Override
    public void call(MusicPlayback.Command musicCommand) {
        playback.onPauseCommand(musicCommand);
    }
}
