/*
 * Rx action that only asks the view to confirm deleting each emitted Project. It deletes nothing
 * itself.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ConfirmDeleteProjectAction implements Action1 {
  private final PickProjectView view;

  private ConfirmDeleteProjectAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ConfirmDeleteProjectAction(view);
  }

  @Override
  public void call(Object project) {
    // Passes the whole Project rather than its id, so the view can show the project's details in
    // the confirmation.
    view.confirmDeleteProject((Project) project);
  }
}
