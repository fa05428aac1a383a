package com.valvotia.android.maker.ui.project.create;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Relays a click on the duplication dialog's download (neutral) button, with its dialog and action,
 * to the activity's onDownloadClicked; it holds a strong reference to the activity.
 */
final class NegativeDialogCallback implements MaterialDialog.SingleButtonCallback {

    private final CreateProjectActivity activity;

    private NegativeDialogCallback(CreateProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(CreateProjectActivity activity) {
        return new NegativeDialogCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onDownloadClicked(dialog, action);
    }
}
