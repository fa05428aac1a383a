/*
 * RxJava 1 action that casts each emitted element to Throwable and passes it straight to the bound
 * view's showError.
 */
package com.valvotia.android.maker.ui.project.view;

import rx.functions.Action1;

final class ViewErrorConsumer implements Action1 {
  private final ViewProjectView view;

  private ViewErrorConsumer(ViewProjectView view) {
    this.view = view;
  }

  public static Action1 create(ViewProjectView view) {
    return new ViewErrorConsumer(view);
  }

  @Override
  public void call(Object object) {
    this.view.showError((Throwable) object);
  }
}
