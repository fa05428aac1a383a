/*
 * Shows each emitted Float speed on the bound MusicToggleSpeedButton through showSpeedLabel.
 */
package com.valvotia.android.maker.widget;

import rx.functions.Action1;

final class SpeedButtonUpdateAction implements Action1 {
    private final MusicToggleSpeedButton button;

    private SpeedButtonUpdateAction(MusicToggleSpeedButton button) {
        this.button = button;
    }

    public static Action1 create(MusicToggleSpeedButton button) {
        return new SpeedButtonUpdateAction(button);
    }

    @Override
    public void call(Object o) {
        // The item must be a Float; other numeric types fail the cast.
        button.showSpeedLabel((Float) o);
    }
}
