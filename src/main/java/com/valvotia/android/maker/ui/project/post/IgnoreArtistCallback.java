/*
 * Connects the neutral "proceed anyway" button of the artist warning dialog to the activity. The
 * activity's onIgnoreArtistPressed then tells the presenter to accept the artist as it is.
 */
package com.valvotia.android.maker.ui.project.post;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class IgnoreArtistCallback implements MaterialDialog.SingleButtonCallback {

    private final PostProjectActivity activity;

    private IgnoreArtistCallback(PostProjectActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
        return new IgnoreArtistCallback(activity);
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Only the activity's handler is called; the dialog is closed by the library, not here.
        activity.onIgnoreArtistPressed(dialog, which);
    }
}
