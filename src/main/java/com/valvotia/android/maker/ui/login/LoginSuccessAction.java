/*
 * Completion callback for the credentials login Completable. It calls onLoginSuccess, which
 * finishes the view with an OK result on the main thread.
 */
package com.valvotia.android.maker.ui.login;

import rx.functions.Action0;

final class LoginSuccessAction implements Action0 {
    private final DefaultLoginPresenter presenter;

    private LoginSuccessAction(DefaultLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DefaultLoginPresenter presenter) {
        return new LoginSuccessAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoginSuccess();
    }
}
