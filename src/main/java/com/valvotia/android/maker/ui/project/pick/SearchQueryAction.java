/*
 * Rx action that sends each emitted query to PickProjectPresenter.onSearchProjectQuery. Items must
 * already be Strings.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Action1;

final class SearchQueryAction implements Action1 {
  private final PickProjectPresenter presenter;

  private SearchQueryAction(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PickProjectPresenter presenter) {
    return new SearchQueryAction(presenter);
  }

  @Override
  public void call(Object query) {
    // A CharSequence that is not a String fails here, so such values must be converted first.
    presenter.onSearchProjectQuery((String) query);
  }
}
