package com.valvotia.android.maker.ui.project.create;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Relays a positive-button click on the restriction dialog, with its dialog and action, to the
 * activity's onIgnoreRestrictionClicked; it holds a strong reference to the activity.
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
        activity.onIgnoreRestrictionClicked(dialog, action);
    }
}
