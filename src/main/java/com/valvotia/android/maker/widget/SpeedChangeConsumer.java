/*
 * Applies each Float speed it receives to the bound MusicToggleSpeedButton through changeSpeed.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Consumer;

final class SpeedChangeConsumer implements Consumer {
    private final MusicToggleSpeedButton button;

    private SpeedChangeConsumer(MusicToggleSpeedButton button) {
        this.button = button;
    }

    public static Consumer create(MusicToggleSpeedButton button) {
        return new SpeedChangeConsumer(button);
    }

    @Override
    public void accept(Object o) {
        // The input must be a Float; other numeric types fail the cast.
        button.changeSpeed((Float) o);
    }
}
