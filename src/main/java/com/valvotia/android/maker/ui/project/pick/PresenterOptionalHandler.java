package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Action1;

/**
 * Forwards each emitted Optional to presenter.onShareIntentResolved; emitting anything other than
 * an Optional throws ClassCastException here.
 */
final class PresenterOptionalHandler implements Action1 {

  private final DefaultPickProjectPresenter presenter;

  private PresenterOptionalHandler(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultPickProjectPresenter presenter) {
    return new PresenterOptionalHandler(presenter);
  }

  @Override
  public void call(Object intent) {
    presenter.onShareIntentResolved((Optional) intent);
  }
}
