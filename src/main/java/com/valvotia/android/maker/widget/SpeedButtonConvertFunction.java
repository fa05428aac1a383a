/*
 * Maps a Float speed to whatever the bound MusicToggleSpeedButton's nextSpeed returns for it.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Function;

final class SpeedButtonConvertFunction implements Function {
    private final MusicToggleSpeedButton button;

    private SpeedButtonConvertFunction(MusicToggleSpeedButton button) {
        this.button = button;
    }

    public static Function create(MusicToggleSpeedButton button) {
        return new SpeedButtonConvertFunction(button);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a Float; a Double or Integer fails the cast.
        return button.nextSpeed((Float) o);
    }
}
