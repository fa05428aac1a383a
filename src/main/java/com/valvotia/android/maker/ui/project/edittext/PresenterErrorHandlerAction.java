package com.valvotia.android.maker.ui.project.edittext;

import rx.functions.Action1;

/**
 * Unlike PresenterErrorAction, this sends every error to the view's showError with no cancellation
 * check. Values must be Throwables.
 */
final class PresenterErrorHandlerAction implements Action1 {
    private final DefaultEditTextPresenter presenter;

    private PresenterErrorHandlerAction(DefaultEditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(DefaultEditTextPresenter presenter) {
        return new PresenterErrorHandlerAction(presenter);
    }

    @Override
    public void call(Object t) {
        presenter.getView().showError((Throwable)t);
    }
}
