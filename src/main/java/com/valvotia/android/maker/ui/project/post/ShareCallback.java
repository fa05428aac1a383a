/*
 * Connects the success dialog's share button to onSharePressed, which calls the presenter's
 * onClickShare. showSuccess attaches it as the neutral button beside done.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ShareCallback implements MaterialDialog.SingleButtonCallback {

    private final PostProjectActivity activity;

    private ShareCallback(PostProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
        return new ShareCallback(activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.onSharePressed(dialog, which);
    }
}
