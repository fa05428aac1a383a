/*
 * Error callback for the presenter's id-and-password login Completable. It casts the object to
 * Throwable and passes it to DefaultLoginPresenter.handleError, which ignores cancellations.
 */
package com.valvotia.android.maker.ui.login;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final DefaultLoginPresenter presenter;

    private LoginErrorAction(DefaultLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultLoginPresenter presenter) {
        return new LoginErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleError((Throwable) o);
    }
}
