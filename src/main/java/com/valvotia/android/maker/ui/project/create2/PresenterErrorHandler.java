package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Action1;

/**
 * Sends any Throwable to the presenter's showError, keeping the presenter
 * referenced while this action is held.
 */
final class PresenterErrorHandler implements Action1<Throwable> {

    private final DefaultEditProjectPresenter presenter;

    private PresenterErrorHandler(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DefaultEditProjectPresenter presenter) {
        return new PresenterErrorHandler(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.showError(throwable);
    }
}
