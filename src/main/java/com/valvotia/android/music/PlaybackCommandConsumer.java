/*
 * Consumer bound to one MusicPlayback that sends each accepted MusicPlayback.Command to it through
 * command, so commands built elsewhere, such as prepare commands, are applied to that playback.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class PlaybackCommandConsumer implements Consumer {
    private final MusicPlayback playback;

    private PlaybackCommandConsumer(MusicPlayback playback) {
        this.playback = playback;
    }

    public static Consumer create(MusicPlayback playback) {
        return new PlaybackCommandConsumer(playback);
    }

    @Override 
    public void accept(Object command) {
        playback.command((MusicPlayback.Command) command);
    }
}
