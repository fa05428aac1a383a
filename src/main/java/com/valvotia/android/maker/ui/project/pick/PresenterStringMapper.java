/*
 * Rx Func1 that casts each emitted value to a String query and returns the held presenter's
 * queryProjects result; a non-String item throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Func1;

final class PresenterStringMapper implements Func1 {

  private final DefaultPickProjectPresenter presenter;

  private PresenterStringMapper(DefaultPickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 create(DefaultPickProjectPresenter presenter) {
    return new PresenterStringMapper(presenter);
  }

  @Override
  public Object call(Object query) {
    return presenter.queryProjects((String) query);
  }
}
