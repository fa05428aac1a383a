/*
 * Adapts a MaterialDialog button callback to PostProjectActivity: a click passes the dialog and
 * the pressed action unchanged to the activity's onEditArtistPressed.
 */
package com.valvotia.android.maker.ui.project.post;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PostProjectDialogCallbackFive implements MaterialDialog.SingleButtonCallback {
  private final PostProjectActivity activity;

  private PostProjectDialogCallbackFive(PostProjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.onEditArtistPressed(dialog, action);
  }

  /**
   * Returns a new callback per call; it keeps the activity for as long as the dialog keeps the
   * callback.
   */
  public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
    return new PostProjectDialogCallbackFive(activity);
  }
}
