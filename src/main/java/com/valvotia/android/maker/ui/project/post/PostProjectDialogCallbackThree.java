/*
 * Adapts a MaterialDialog button callback to PostProjectActivity: a click passes the dialog and
 * pressed action unchanged to the activity's onEditTitlePressed.
 */
package com.valvotia.android.maker.ui.project.post;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class PostProjectDialogCallbackThree implements MaterialDialog.SingleButtonCallback {
  private final PostProjectActivity activity;

  private PostProjectDialogCallbackThree(PostProjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    activity.onEditTitlePressed(dialog, action);
  }

  /**
   * Returns a new callback per call; it keeps the activity for as long as the dialog keeps the
   * callback.
   */
  public static MaterialDialog.SingleButtonCallback create(PostProjectActivity activity) {
    return new PostProjectDialogCallbackThree(activity);
  }
}
