/*
 * Connects the failure dialog's retry button to onRetryPressed, which calls the presenter's
 * onClickPostOnRetry. showRetry creates a fresh instance each time it builds the dialog.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class RetryCallback implements MaterialDialog.SingleButtonCallback {

    private final PostProjectActivity activity;

    private RetryCallback(PostProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
        return new RetryCallback(activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.onRetryPressed(dialog, which);
    }
}
