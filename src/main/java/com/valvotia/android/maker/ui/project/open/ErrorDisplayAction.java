package com.valvotia.android.maker.ui.project.open;

import rx.functions.Action1;

/**
 * Routes each emitted Throwable to the presenter's handleError. The action holds that presenter for
 * as long as the subscription holds it.
 */
final class ErrorDisplayAction implements Action1 {
    private final DefaultOpenProjectPresenter presenter;

    private ErrorDisplayAction(DefaultOpenProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultOpenProjectPresenter presenter) {
        return new ErrorDisplayAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object arg) {
        presenter.handleError((Throwable) arg);
    }
}
