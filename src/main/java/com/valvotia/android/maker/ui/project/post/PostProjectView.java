/*
 * Contract the presenter drives. Show methods display a step of the posting flow, warn methods ask
 * the user to fix or accept suspect lyrics data, and open methods hand an Intent to another
 * screen. In PostProjectActivity, each open method except openLogin finishes the current screen
 * after starting its Intent.
 */
package com.valvotia.android.maker.ui.project.post;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerView;

public interface PostProjectView extends MakerView {

    void showLoginRequired();

    void warnText();

    /**
     * The given title is shown inside the warning message so the user can judge it.
     */
    void warnTitle(final String lyricsTitle);

    void warnArtist(final String lyricsArtist);

    void showReview(final Account account, final Project project);

    void showProgress();

    void showSuccess(@NonNull final Project project);

    void showRetry(@NonNull final String message);

    /**
     * The label names the positive button, so the same method covers any recovery action.
     */
    void showRecovery(@NonNull final String message, @NonNull final String label);

    void showError(@NonNull final Throwable e);

    /**
     * Expects a result, which comes back to the presenter as onLoggedIn or onLoginCancelled.
     */
    void openLogin(@NonNull final Intent intent);

    void openEditProject(@NonNull final Intent intent);

    void openEditText(@NonNull final Intent intent);

    void openSendText(@NonNull final Intent intent);

}
