/*
 * Forwards each emitted View to the bound MusicFastSeekButton's seekForward, so each item in an Rx
 * stream triggers a forward seek.
 */
package com.valvotia.android.maker.widget;

import android.view.View;

import rx.functions.Action1;

final class FastSeekButtonViewHandler implements Action1 {
    private final MusicFastSeekButton button;

    private FastSeekButtonViewHandler(MusicFastSeekButton button) {
        this.button = button;
    }

    public static Action1 create(MusicFastSeekButton button) {
        return new FastSeekButtonViewHandler(button);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a View, or the cast fails.
        button.seekForward((View) o);
    }
}
