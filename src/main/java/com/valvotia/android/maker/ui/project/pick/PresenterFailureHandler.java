package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to onShareProjectError, unlike PresenterErrorHandler,
 * which routes to onDuplicateProjectError.
 */
final class PresenterFailureHandler implements Action1 {

  private final DefaultPickProjectPresenter presenter;

  private PresenterFailureHandler(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new PresenterFailureHandler(presenter);
  }

  @Override
  public void call(Object throwable) {
    DefaultPickProjectPresenter.onShareProjectError(presenter, (Throwable) throwable);
  }
}
