/*
 * Wraps a presenter as an RxJava Action1 whose call passes each received error on to that
 * presenter's handleError.
 */
package com.valvotia.android.maker.ui.project.create;

import rx.functions.Action1;

final class PresenterStartupErrorAction implements Action1 {

    /**
     * Held strongly, so the presenter stays reachable as long as this action is.
     */
    private final DefaultCreateProjectPresenter presenter;

    private PresenterStartupErrorAction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call returns a new instance, typed only as the raw Action1.
     */
    public static Action1 create(DefaultCreateProjectPresenter presenter) {
        return new PresenterStartupErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // Routes errors to the presenter's handleError, as PresenterErrorAction does.
        presenter.handleError((Throwable) o);
    }
}
