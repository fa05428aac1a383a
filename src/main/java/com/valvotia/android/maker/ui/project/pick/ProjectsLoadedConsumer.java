package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;

/**
 * Shared stateless hook that passes each loaded List to logShowSearchResults, not to
 * logShowAllItems.
 */
final class ProjectsLoadedConsumer implements Action1 {

  private static final ProjectsLoadedConsumer INSTANCE = new ProjectsLoadedConsumer();

  private ProjectsLoadedConsumer() {

  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object projects) {
    DefaultPickProjectPresenter.logShowSearchResults((List) projects);
  }
}
