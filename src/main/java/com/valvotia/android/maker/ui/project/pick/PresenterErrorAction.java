package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

/**
 * Routes errors to DefaultPickProjectPresenter.onSetActiveAccountError, passing the presenter
 * explicitly because that method is static.
 */
final class PresenterErrorAction implements Action1 {
  private final DefaultPickProjectPresenter presenter;

  private PresenterErrorAction(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    DefaultPickProjectPresenter.onSetActiveAccountError(presenter, (Throwable) error);
  }
}
