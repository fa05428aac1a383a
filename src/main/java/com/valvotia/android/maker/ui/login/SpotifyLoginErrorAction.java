/*
 * Error callback for loginWithSpotify. It casts to Throwable and shares handleError with the
 * credentials login, so cancellations are ignored and other errors reach the view.
 */
package com.valvotia.android.maker.ui.login;

import rx.functions.Action1;

final class SpotifyLoginErrorAction implements Action1 {
    private final DefaultLoginPresenter presenter;

    private SpotifyLoginErrorAction(DefaultLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultLoginPresenter presenter) {
        return new SpotifyLoginErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.handleError((Throwable) o);
    }
}
