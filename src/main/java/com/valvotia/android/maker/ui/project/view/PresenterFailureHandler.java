package com.valvotia.android.maker.ui.project.view;

import rx.functions.Action1;

/**
 * Has the same shape as the error handler and also routes to showErrorUnlessCancelled.
 */
final class PresenterFailureHandler implements Action1 {
  private final DefaultViewProjectPresenter presenter;

  private PresenterFailureHandler(DefaultViewProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultViewProjectPresenter presenter) {
    return new PresenterFailureHandler(presenter);
  }

  @Override
  public void call(Object object) {
    this.presenter.showErrorUnlessCancelled((Throwable) object);
  }
}
