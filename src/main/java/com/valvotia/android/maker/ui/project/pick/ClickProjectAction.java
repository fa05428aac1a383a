/*
 * Rx action that hands each emitted project Uri to PickProjectPresenter.onClickProject, letting
 * the presenter react to a tapped project.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.net.Uri;

import rx.functions.Action1;

final class ClickProjectAction implements Action1 {
  private final PickProjectPresenter presenter;

  private ClickProjectAction(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PickProjectPresenter presenter) {
    return new ClickProjectAction(presenter);
  }

  @Override
  public void call(Object project) {
    // Items must be Uri instances; any other type throws ClassCastException before the presenter
    // is reached.
    presenter.onClickProject((Uri) project);
  }
}
