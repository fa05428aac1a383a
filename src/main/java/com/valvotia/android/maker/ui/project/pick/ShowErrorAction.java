/*
 * Rx action that shows each emitted Throwable through PickProjectView.showError. Items must be
 * Throwables.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
  private final PickProjectView view;

  private ShowErrorAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowErrorAction(view);
  }

  @Override
  public void call(Object error) {
    view.showError((Throwable) error);
  }
}
