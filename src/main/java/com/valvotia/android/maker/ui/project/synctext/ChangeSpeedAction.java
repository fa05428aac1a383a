/*
 * Adapts the presenter to an Rx Action1 callback. Each emitted value is cast to Float and passed
 * to onChangeSpeed, so a non-Float emission throws ClassCastException and a null one throws
 * NullPointerException on unboxing.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;

import rx.functions.Action1;

final class ChangeSpeedAction implements Action1 {
    @NonNull private final SyncTextPresenter presenter;

    private ChangeSpeedAction(@NonNull SyncTextPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    public static Action1 create(@NonNull SyncTextPresenter presenter) {
        return new ChangeSpeedAction(presenter);
    }

    @Override
    public void call(Object speed) {
        presenter.onChangeSpeed((Float) speed);
    }
}
