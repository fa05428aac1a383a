package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class PlaybackEventConsumer implements Consumer {
    private static final PlaybackEventConsumer instance = new PlaybackEventConsumer();

    private PlaybackEventConsumer() {}

    public static Consumer get() {
        return instance;
    }

    @Override 
    public void accept(Object playback) {
        // Stateless stop; the one shared instance can be reused by every caller.
        ((MusicPlayback) playback).command(MusicPlayback.Command.stop());
    }
}
