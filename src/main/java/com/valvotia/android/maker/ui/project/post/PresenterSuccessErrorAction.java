package com.valvotia.android.maker.ui.project.post;

import rx.functions.Action1;

/**
 * Routes each emitted Throwable to showError through onEditProjectError. A value of any other
 * type fails the cast.
 */
final class PresenterSuccessErrorAction implements Action1 {

    private final DefaultPostProjectPresenter presenter;

    private PresenterSuccessErrorAction(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultPostProjectPresenter presenter) {
        return new PresenterSuccessErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        DefaultPostProjectPresenter.onEditProjectError(presenter, (Throwable) o);
    }
}
