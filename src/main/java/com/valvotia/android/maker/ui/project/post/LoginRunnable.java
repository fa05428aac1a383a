/*
 * Wraps one presenter so that running it calls onClickLogin on that presenter. The private
 * constructor leaves create as the only way to build one.
 */
package com.valvotia.android.maker.ui.project.post;

final class LoginRunnable implements Runnable {

    private final DefaultPostProjectPresenter presenter;

    private LoginRunnable(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(DefaultPostProjectPresenter presenter) {
        return new LoginRunnable(presenter);
    }

    @Override
    public void run() {
        presenter.onClickLogin();
    }
}
