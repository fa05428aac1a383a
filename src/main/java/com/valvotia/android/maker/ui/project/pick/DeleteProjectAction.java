/*
 * Rx action that reports a delete click for each emitted project id string to
 * PickProjectPresenter.onClickDeleteProject. This is the click step, which is separate from
 * onDeleteProjectConfirmed.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class DeleteProjectAction implements Action1 {
  private final PickProjectPresenter presenter;

  private DeleteProjectAction(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PickProjectPresenter presenter) {
    return new DeleteProjectAction(presenter);
  }

  @Override
  public void call(Object projectId) {
    presenter.onClickDeleteProject((String) projectId);
  }
}
