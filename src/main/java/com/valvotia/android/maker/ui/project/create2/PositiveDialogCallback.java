package com.valvotia.android.maker.ui.project.create2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity;

/**
 * Relays a positive-button click, with its dialog and action, to the activity's onDialogPositive;
 * it holds a strong reference to the activity.
 */
final class PositiveDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final CreateProjectActivity activity;

    private PositiveDialogCallback(CreateProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(CreateProjectActivity activity) {
        return new PositiveDialogCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onDialogPositive(dialog, action);
    }
}
