package com.valvotia.android.maker.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Keeps the one dialog of a screen that shows nothing but dialogs. A new dialog takes the place
 * of the one shown before, and cancelling a dialog closes the screen.
 */
public class ActivityDialogHelper {

    @Nullable
    private MaterialDialog dialog;

    @NonNull
    public MaterialDialog.Builder startBuildDialog(@NonNull final Activity activity) {
        return new MaterialDialog.Builder(activity)
                .cancelListener(DialogCancelListener.of(activity));
    }

    public void showDialog(@NonNull final MaterialDialog dialog) {
        dismissIfShown();
        this.dialog = dialog;
        dialog.show();
    }

    @Nullable
    public MaterialDialog getDialog() {
        return dialog;
    }

    public void dismissIfShown() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /* Body of the cancel listener of startBuildDialog */
    static void cancel(@NonNull final Activity activity, @NonNull final DialogInterface dialog) {
        activity.finish();
    }

    /* Window step of a dialog (WindowConsumer); what it did is unknown, so it does nothing */
    static void readWindow(@NonNull final Window window) {
    }
}
