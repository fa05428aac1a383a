/*
 * Consumer that hands each created project's Uri to PickProjectPresenter.onProjectCreated. Any
 * item that is not a Uri fails the cast.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Consumer;

final class ProjectCreatedConsumer implements Consumer {
  private final PickProjectPresenter presenter;

  private ProjectCreatedConsumer(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PickProjectPresenter presenter) {
    return new ProjectCreatedConsumer(presenter);
  }

  @Override
  public void accept(Object project) {
    presenter.onProjectCreated((Uri) project);
  }
}
