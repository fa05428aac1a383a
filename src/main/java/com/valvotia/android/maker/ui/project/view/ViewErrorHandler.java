/*
 * Error callback for one ViewProjectView: each received object is cast to Throwable and handed to
 * showError unfiltered.
 */
package com.valvotia.android.maker.ui.project.view;

import rx.functions.Action1;

final class ViewErrorHandler implements Action1 {
  private final ViewProjectView view;

  private ViewErrorHandler(ViewProjectView view) {
    this.view = view;
  }

  public static Action1 create(ViewProjectView view) {
    return new ViewErrorHandler(view);
  }

  @Override
  public void call(Object object) {
    this.view.showError((Throwable) object);
  }
}
