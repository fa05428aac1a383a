/*
 * Adapts a DefaultEditProjectPresenter to an RxJava Action1 so that stream failures can be passed
 * to it.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Action1;

/**
 * Routes a Throwable to the presenter's showError.
 */
final class PresenterThrowableHandler implements Action1<Throwable> {

    /**
     * The presenter is held strongly, so it cannot be collected while a subscription still
     * references this action.
     */
    private final DefaultEditProjectPresenter presenter;

    private PresenterThrowableHandler(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DefaultEditProjectPresenter presenter) {
        return new PresenterThrowableHandler(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        // Called at most once per subscription when it is used as an error callback.
        presenter.showError(throwable);
    }
}
