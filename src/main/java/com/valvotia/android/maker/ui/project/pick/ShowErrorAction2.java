/*
 * Rx error callback that casts its argument to Throwable and forwards it to the view's showError,
 * with no exception type filtered out.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class ShowErrorAction2 implements Action1 {

  private final PickProjectView view;

  private ShowErrorAction2(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowErrorAction2(view);
  }

  @Override
  public void call(Object throwable) {
    view.showError((Throwable) throwable);
  }
}
