/*
 * RxJava 1 action bound to one ViewProjectView that casts each emitted element to Project and
 * displays it through showProject; other element types throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ShowProjectAction implements Action1 {
  private final ViewProjectView view;

  private ShowProjectAction(ViewProjectView view) {
    this.view = view;
  }

  public static Action1 create(ViewProjectView view) {
    return new ShowProjectAction(view);
  }

  @Override
  public void call(Object object) {
    view.showProject((Project) object);
  }
}
