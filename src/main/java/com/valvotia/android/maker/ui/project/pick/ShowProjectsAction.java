/*
 * Rx callback bound to one view at creation; each emitted item is cast to List and shown through
 * that view's showProjects.
 */
package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;

final class ShowProjectsAction implements Action1 {

  private final PickProjectView view;

  private ShowProjectsAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowProjectsAction(view);
  }

  @Override
  public void call(Object projects) {
    view.showProjects((List) projects);
  }
}
