package com.valvotia.android.maker.ui.project.pick;

import java.util.List;

import rx.functions.Action1;

/**
 * Stateless hook with one shared instance; hands each emitted List to logShowAllItems.
 */
final class ProjectListConsumer implements Action1 {

  private static final ProjectListConsumer INSTANCE = new ProjectListConsumer();

  private ProjectListConsumer() {

  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object projects) {
    DefaultPickProjectPresenter.logShowAllItems((List) projects);
  }
}
