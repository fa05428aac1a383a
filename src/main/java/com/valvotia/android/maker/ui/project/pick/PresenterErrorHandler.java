package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Adapts an Rx error callback to the presenter's static onDuplicateProjectError; a non-Throwable
 * argument fails the cast.
 */
final class PresenterErrorHandler implements Action1 {

  private final DefaultPickProjectPresenter presenter;

  private PresenterErrorHandler(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new PresenterErrorHandler(presenter);
  }

  @Override
  public void call(Object throwable) {
    DefaultPickProjectPresenter.onDuplicateProjectError(presenter, (Throwable) throwable);
  }
}
