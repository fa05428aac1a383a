package com.valvotia.android.maker.ui.spotify;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpView;

/**
 * Callbacks the account presenter drives.
 */
public interface SpotifyAccountView extends MvpView {

    /**
     * Gets the view Context.
     *
     * @return {@link Context}
     */
    @NonNull
    Context getContext();

    /**
     * Shows Spotify account information.
     *
     * @param id          {@link String} for the account id
     * @param isPremium   {@code true} if the account has a premium subscription
     * @param displayName {@link String} for the display name
     * @param imageUri    {@link String} for the image Uri
     */
    void showAccount(String id, boolean isPremium, @Nullable String displayName,
                     @Nullable String imageUri);

    /**
     * Handles an error.
     *
     * @param e {@link Throwable} that occurred
     */
    void showError(@NonNull Throwable e);

    /**
     * Finishes SpotifyAccountView.
     */
    void finish();

    /**
     * Opens a web browser with the specified {@link Intent}.
     *
     * @param intent {@link Intent} which is non-null
     */
    void openBrowser(@NonNull Intent intent);
}
