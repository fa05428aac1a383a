/*
 * Builds the search Observable only when called, passing the held query to observeSearch on the
 * helper; each call builds a new one, which suits Observable.defer, since defer calls its Func0
 * once per subscriber.
 */
package com.valvotia.android.maker.data.project;

import rx.functions.Func0;

final class SearchObservableFunction implements Func0 {
  private final DefaultProjectHelper helper;
  private final String query;

  private SearchObservableFunction(DefaultProjectHelper helper, String query) {
    this.helper = helper;
    this.query = query;
  }

  public static Func0 create(DefaultProjectHelper helper, String query) {
    return new SearchObservableFunction(helper, query);
  }

  @Override
  public Object call() {
    return helper.observeSearch(query);
  }
}
