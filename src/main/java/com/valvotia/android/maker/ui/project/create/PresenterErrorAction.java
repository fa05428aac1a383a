package com.valvotia.android.maker.ui.project.create;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {

    private final DefaultCreateProjectPresenter presenter;

    private PresenterErrorAction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultCreateProjectPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // Passes each error to the presenter's handleError; a value that is not a Throwable
        // fails the cast.
        presenter.handleError((Throwable) o);
    }
}
