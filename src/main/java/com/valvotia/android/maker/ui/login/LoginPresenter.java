/*
 * Contract for the actions the login screen forwards to its presenter: closing, logging in with
 * credentials, and the Spotify login.
 */
package com.valvotia.android.maker.ui.login;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface LoginPresenter<T extends LoginView> extends MvpPresenter<T> {
    void onClickClose();

    void onClickLogin();

    void onClickLoginWithSpotify();
}
