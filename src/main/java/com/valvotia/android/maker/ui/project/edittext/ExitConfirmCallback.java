/*
 * Dialog button callback that passes the click, with its dialog and action, to the activity's
 * onExitConfirmed. confirmExit attaches it to the positive button, so confirming leaves the screen
 * without saving.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class ExitConfirmCallback implements MaterialDialog.SingleButtonCallback {

    private final EditTextActivity activity;

    private ExitConfirmCallback(EditTextActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(EditTextActivity activity) {
        return new ExitConfirmCallback(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog,
                        DialogAction which) {
        activity.onExitConfirmed(dialog, which);
    }
}
