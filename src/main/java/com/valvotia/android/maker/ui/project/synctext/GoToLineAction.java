/*
 * Rx Action1 that moves a KaraokeEditLayout to the line at an emitted position. The value is cast
 * to Integer and unboxed before goToLineAtPosition receives it, so a null emission throws
 * NullPointerException.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;

import com.valvotia.android.maker.widget.KaraokeEditLayout;

import rx.functions.Action1;

final class GoToLineAction implements Action1 {
    @NonNull private final KaraokeEditLayout layout;

    private GoToLineAction(@NonNull KaraokeEditLayout layout) {
        this.layout = layout;
    }

    @NonNull
    public static Action1 create(@NonNull KaraokeEditLayout layout) {
        return new GoToLineAction(layout);
    }

    @Override
    public void call(Object position) {
        layout.goToLineAtPosition((Integer) position);
    }
}
