/*
 * Wraps one DefaultEditProjectPresenter as an RxJava Action1, so it can serve as the error
 * argument of a subscribe call.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Action1;

/**
 * Sends a Throwable to the presenter's showError.
 */
final class PresenterErrorConsumer implements Action1<Throwable> {

    /**
     * This is a strong reference, so the presenter stays reachable while any subscription keeps
     * this action.
     */
    private final DefaultEditProjectPresenter presenter;

    private PresenterErrorConsumer(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DefaultEditProjectPresenter presenter) {
        return new PresenterErrorConsumer(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        // Called at most once per subscription when it is used as an RxJava error callback.
        presenter.showError(throwable);
    }
}
