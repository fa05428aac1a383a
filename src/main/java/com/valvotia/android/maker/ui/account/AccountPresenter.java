package com.valvotia.android.maker.ui.account;

import com.valvotia.android.common.mvp.MvpPresenter;

/**
 * Account-screen presenter: adds logout and browser click handlers to MvpPresenter's attach and
 * detach.
 */
public interface AccountPresenter<T extends AccountView> extends MvpPresenter<T> {
    void onClickLogout();

    void onClickBrowser();
}
