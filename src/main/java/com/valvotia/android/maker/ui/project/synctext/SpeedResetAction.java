/*
 * Zero-argument RxJava action that calls the presenter's resetSpeed each time it runs; the
 * presenter is its only state.
 */
package com.valvotia.android.maker.ui.project.synctext;

import rx.functions.Action0;

final class SpeedResetAction implements Action0 {
    private final DefaultSyncTextPresenter presenter;

    private SpeedResetAction(DefaultSyncTextPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DefaultSyncTextPresenter presenter) {
        return new SpeedResetAction(presenter);
    }

    @Override
    public void call() {
        presenter.resetSpeed();
    }
}
