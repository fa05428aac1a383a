/*
 * Rx action that sends each emitted project id string to
 * PickProjectPresenter.onClickDuplicateProject. Any item that is not a String fails the cast.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class DuplicateProjectAction implements Action1 {
  private final PickProjectPresenter presenter;

  private DuplicateProjectAction(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PickProjectPresenter presenter) {
    return new DuplicateProjectAction(presenter);
  }

  @Override
  public void call(Object projectId) {
    presenter.onClickDuplicateProject((String) projectId);
  }
}
