package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Routes errors to the static DefaultPickProjectPresenter.onGetProjectError, together with the
 * presenter they belong to.
 */
final class ShowPresenterErrorAction implements Action1 {
  private final DefaultPickProjectPresenter presenter;

  private ShowPresenterErrorAction(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new ShowPresenterErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    DefaultPickProjectPresenter.onGetProjectError(presenter, (Throwable) error);
  }
}
