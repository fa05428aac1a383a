/*
 * Keeps a reference to the SyncTextActivity and passes the dialog and the pressed DialogAction
 * through unchanged. The activity, not this callback, therefore decides which button confirms the
 * exit. Instances come only from create.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes a button click of the exit confirmation to the activity's onExitConfirmed.
 */
final class SyncTextDialogCallback implements MaterialDialog.SingleButtonCallback {
    @NonNull private final SyncTextActivity activity;

    private SyncTextDialogCallback(@NonNull SyncTextActivity activity) {
        this.activity = activity;
    }

    @NonNull
    public static MaterialDialog.SingleButtonCallback create(@NonNull SyncTextActivity activity) {
        return new SyncTextDialogCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onExitConfirmed(dialog, action);
    }
}
