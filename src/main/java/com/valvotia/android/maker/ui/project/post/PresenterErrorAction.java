package com.valvotia.android.maker.ui.project.post;

import rx.functions.Action1;

/**
 * Routes each emitted Throwable to handlePostError through onPostError. A value of any other type
 * fails the cast.
 */
final class PresenterErrorAction implements Action1 {

    private final DefaultPostProjectPresenter presenter;

    private PresenterErrorAction(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultPostProjectPresenter presenter) {
        return new PresenterErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        DefaultPostProjectPresenter.onPostError(presenter, (Throwable) o);
    }
}
