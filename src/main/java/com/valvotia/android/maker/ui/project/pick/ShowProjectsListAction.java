/*
 * Behaves like ShowProjectsAction: each emitted item is cast to List and passed to showProjects on
 * the view captured at creation.
 */
package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;

final class ShowProjectsListAction implements Action1 {

  private final PickProjectView view;

  private ShowProjectsListAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowProjectsListAction(view);
  }

  @Override
  public void call(Object projects) {
    view.showProjects((List) projects);
  }
}
