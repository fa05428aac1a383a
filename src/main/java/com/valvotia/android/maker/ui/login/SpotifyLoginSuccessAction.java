/*
 * Completion callback for loginWithSpotify. onSpotifyLoginSuccess finishes the view with an OK
 * result, the same outcome as the credentials login.
 */
package com.valvotia.android.maker.ui.login;

import rx.functions.Action0;

final class SpotifyLoginSuccessAction implements Action0 {
    private final DefaultLoginPresenter presenter;

    private SpotifyLoginSuccessAction(DefaultLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DefaultLoginPresenter presenter) {
        return new SpotifyLoginSuccessAction(presenter);
    }

    @Override
    public void call() {
        presenter.onSpotifyLoginSuccess();
    }
}
