/*
 * Connects the review dialog's post button to onPostReviewPressed, which asks the presenter to
 * start posting through onClickPostOnReview. showReview creates a new instance for each dialog it
 * builds.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PostReviewCallback implements MaterialDialog.SingleButtonCallback {

    private final PostProjectActivity activity;

    private PostReviewCallback(PostProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
        return new PostReviewCallback(activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Only the activity's handler runs here; what posting does is decided by the presenter.
        activity.onPostReviewPressed(dialog, which);
    }
}
