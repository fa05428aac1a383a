/*
 * Rx action that shows each emitted Throwable on the view through showError, in the same way as
 * ShowErrorAction.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class ShowViewErrorAction implements Action1 {
  private final PickProjectView view;

  private ShowViewErrorAction(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowViewErrorAction(view);
  }

  @Override
  public void call(Object error) {
    view.showError((Throwable) error);
  }
}
