/*
 * Adapts the Material Dialogs single-button callback to the edit activity. Each button click is
 * forwarded to the held activity's onDialogButtonClick, together with the dialog and the
 * DialogAction naming the pressed button, so the activity makes the decision.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DialogButtonClickCallback implements MaterialDialog.SingleButtonCallback {

    private final EditProjectActivity activity;

    private DialogButtonClickCallback(EditProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(EditProjectActivity activity) {
        return new DialogButtonClickCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onDialogButtonClick(dialog, which);
    }

}
