package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to handleError, unlike PresenterErrorHandler, which
 * routes to reportError.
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
  public void call(Object p0) {
    DefaultPickProjectPresenter.handleError(presenter, (Throwable) p0);
  }
}
