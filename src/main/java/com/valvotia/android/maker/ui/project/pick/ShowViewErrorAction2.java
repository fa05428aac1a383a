/*
 * Rx error callback holding one view; every Throwable goes straight to view.showError, with no
 * special case for CancellationException, unlike the post presenter's showError.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class ShowViewErrorAction2 implements Action1 {

  private final PickProjectView view;

  private ShowViewErrorAction2(PickProjectView view) {
    this.view = view;
  }

  public static Action1 create(PickProjectView view) {
    return new ShowViewErrorAction2(view);
  }

  @Override
  public void call(Object throwable) {
    view.showError((Throwable) throwable);
  }
}
