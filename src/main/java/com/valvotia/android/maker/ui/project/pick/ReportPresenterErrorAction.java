package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Routes errors to the static DefaultPickProjectPresenter.onDeleteProjectError with this
 * presenter; each item must be a Throwable.
 */
final class ReportPresenterErrorAction implements Action1 {
  private final DefaultPickProjectPresenter presenter;

  private ReportPresenterErrorAction(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new ReportPresenterErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    DefaultPickProjectPresenter.onDeleteProjectError(presenter, (Throwable) error);
  }
}
