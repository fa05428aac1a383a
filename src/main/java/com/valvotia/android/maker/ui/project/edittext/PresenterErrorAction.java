/*
 * Rx error callback that routes each Throwable to
 * DefaultEditTextPresenter.showErrorUnlessCancelled, which decides whether the error reaches the
 * view.
 */
package com.valvotia.android.maker.ui.project.edittext;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
    private final DefaultEditTextPresenter presenter;

    private PresenterErrorAction(DefaultEditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DefaultEditTextPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object t) {
        // The value must be a Throwable, or ClassCastException is thrown.
        presenter.showErrorUnlessCancelled((Throwable)t);
    }
}
