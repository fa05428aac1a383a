/*
 * Dialog button callback that captures one Project when it is created. When pressed, it passes
 * that project, the dialog and the pressed DialogAction to
 * PickProjectActivity.onDeleteProjectConfirmed.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.data.project.model.Project;

final class ProjectDialogCallback implements MaterialDialog.SingleButtonCallback {
  private final PickProjectActivity activity;
  private final Project project;

  private ProjectDialogCallback(PickProjectActivity activity, Project project) {
    this.activity = activity;
    this.project = project;
  }

  public static MaterialDialog.SingleButtonCallback create(PickProjectActivity activity, Project project) {
    return new ProjectDialogCallback(activity, project);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // The pressed button is forwarded as which, so the activity, not this class, tells confirm
    // apart from other actions.
    activity.onDeleteProjectConfirmed(project, dialog, which);
  }
}
