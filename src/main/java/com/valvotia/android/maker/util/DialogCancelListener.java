/*
 * Adapts a dialog's cancel callback to ActivityDialogHelper.cancel, passing the bound activity
 * together with the dialog that was cancelled. Each listener keeps a reference to that activity
 * for as long as the listener lives.
 */
package com.valvotia.android.maker.util;

import android.app.Activity;
import android.content.DialogInterface;

@SuppressWarnings("Convert2Lambda")
final class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final Activity activity;

    private DialogCancelListener(final Activity _activity) {
        this.activity = _activity;
    }

    public static DialogInterface.OnCancelListener of(final Activity activity) {
        return new DialogCancelListener(activity);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        ActivityDialogHelper.cancel(this.activity, dialog);
    }
}
