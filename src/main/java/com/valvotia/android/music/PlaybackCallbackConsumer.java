package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class PlaybackCallbackConsumer implements Consumer {
    private static final PlaybackCallbackConsumer instance = new PlaybackCallbackConsumer();

    private PlaybackCallbackConsumer() {
    }

    public static Consumer get() {
        return instance;
    }

    @Override 
    public void accept(Object playback) {
        // Shared stateless instance; each accepted item must be a MusicPlayback, set back to full
        // volume.
        ((MusicPlayback) playback).command(MusicPlayback.Command.volume(1.0f));
    }
}
