/*
 * Rx action that passes each emitted project id string to
 * PickProjectPresenter.onClickShareProject, which starts the share flow.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class ShareProjectAction implements Action1 {
  private final PickProjectPresenter presenter;

  private ShareProjectAction(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PickProjectPresenter presenter) {
    return new ShareProjectAction(presenter);
  }

  @Override
  public void call(Object projectId) {
    presenter.onClickShareProject((String) projectId);
  }
}
