/*
 * RxJava 1 action shaped for an onError slot and bound to one DefaultViewProjectPresenter; the
 * argument is cast to Throwable, and the presenter decides whether the error is shown.
 */
package com.valvotia.android.maker.ui.project.view;

import rx.functions.Action1;

/**
 * Routes each Throwable to the presenter's showErrorUnlessCancelled.
 */
final class PresenterErrorHandler implements Action1 {
  private final DefaultViewProjectPresenter presenter;

  private PresenterErrorHandler(DefaultViewProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultViewProjectPresenter presenter) {
    return new PresenterErrorHandler(presenter);
  }

  @Override
  public void call(Object object) {
    this.presenter.showErrorUnlessCancelled((Throwable) object);
  }
}
