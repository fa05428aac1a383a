/*
 * Adapts a MaterialDialogs button click into a call to the activity's onDonePressed, which
 * finishes the activity. The static create method hands the instance out as the library's callback
 * type.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DoneCallback implements MaterialDialog.SingleButtonCallback {

    private final PostProjectActivity activity;

    private DoneCallback(PostProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
        return new DoneCallback(activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The dialog and the pressed action are passed on unchanged, although the handler ignores
        // both.
        activity.onDonePressed(dialog, which);
    }
}
