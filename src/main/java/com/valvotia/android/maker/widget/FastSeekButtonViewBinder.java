/*
 * Forwards each emitted View to the bound MusicFastSeekButton's dispatchClick, so an Rx
 * subscription drives that button's click handling.
 */
package com.valvotia.android.maker.widget;

import android.view.View;

import rx.functions.Action1;

final class FastSeekButtonViewBinder implements Action1 {
    private final MusicFastSeekButton button;

    private FastSeekButtonViewBinder(MusicFastSeekButton button) {
        this.button = button;
    }

    public static Action1 create(MusicFastSeekButton button) {
        return new FastSeekButtonViewBinder(button);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a View, or the cast fails.
        button.dispatchClick((View) o);
    }
}
