/*
 * Presenter behind the login screen. It reads the id and password from the attached LoginView and
 * runs the data manager's login Completables, bound to the lifecycle, with results delivered on
 * the Android main thread. Success on either login path finishes the view with an OK result.
 * Failures go to handleError, which shows them unless they are cancellations.
 */
package com.valvotia.android.maker.ui.login;

import com.valvotia.android.maker.ui.base.MakerPresenter;

import java.util.concurrent.CancellationException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class DefaultLoginPresenter extends MakerPresenter<LoginView> implements LoginPresenter<LoginView> {

    @Inject
    DefaultLoginPresenter() {
    }

    @Override
    public void onClickClose() {
        final LoginView view = ensureView();
        view.finishOnCancel();
    }

    @Override
    public void onClickLogin() {
        final LoginView view = ensureView();
        // bindToLifecycle ties the Completable to the presenter's lifecycle, and observeOn keeps
        // the success and error callbacks, which touch the view, on the main thread.
        getDataManager()
                .login(view.getId(), view.getPassword())
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginSuccessAction.create(this), LoginErrorAction.create(this));
    }

    void onLoginSuccess() {
        final LoginView view = ensureView();
        view.finishOnSuccess();
    }

    @Override
    public void onClickLoginWithSpotify() {
        getDataManager()
                .loginWithSpotify()
                .compose(bindToLifecycle().forCompletable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SpotifyLoginSuccessAction.create(this), SpotifyLoginErrorAction.create(this));
    }

    void onSpotifyLoginSuccess() {
        final LoginView view = ensureView();
        view.finishOnSuccess();
    }

    void handleError(Throwable e) {
        // A CancellationException is dropped silently, so the view only sees other failures
        // through showError.
        if (e instanceof CancellationException) {
            // not an error
            return;
        }

        final LoginView view = ensureView();
        view.showError(e);
    }
}
