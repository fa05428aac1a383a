/*
 * Presenter contract for the Spotify account screen, adding the logout and get-premium click
 * handlers.
 */
package com.valvotia.android.maker.ui.spotify;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface SpotifyAccountPresenter<T extends SpotifyAccountView>
        extends MvpPresenter<T> {

    void onClickLogout();

    void onClickGetPremium();
}
