/*
 * Stateless Action0 singleton that calls the static SearchListener.finishSearch each time it runs.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action0;

final class SearchFinishAction implements Action0 {

  private static final SearchFinishAction instance = new SearchFinishAction();

  public static Action0 get() {
    return instance;
  }

  private SearchFinishAction() {}

  @Override
  public void call() {
    PickProjectActivity.SearchListener.finishSearch();
  }
}
