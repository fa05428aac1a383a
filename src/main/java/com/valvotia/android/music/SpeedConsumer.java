/*
 * Consumer that sends a speed command with the rate fixed at creation to each playback it
 * receives; create(1.5f) sends speed(1.5f) to every playback.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Consumer;

final class SpeedConsumer implements Consumer<MusicPlayback> {

    private final float speed;

    private SpeedConsumer(float speed) {
        this.speed = speed;
    }

    public static Consumer<MusicPlayback> create(float speed) {
        return new SpeedConsumer(speed);
    }

    @Override
    public void accept(final MusicPlayback playback) {
        // The command goes to the playback itself, not through a delegate.
        playback.command(MusicPlayback.Command.speed(speed));
    }
}
