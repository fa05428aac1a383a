package com.valvotia.android.maker.ui.project.pick;

import rx.functions.Func1;

/**
 * Passes each search text query to SearchListener.filterQuery and emits the result.
 */
final class SearchQueryFunction implements Func1 {

  private static final SearchQueryFunction instance = new SearchQueryFunction();

  public static Func1 get() {
    return instance;
  }

  private SearchQueryFunction() {}

  @Override
  public Object call(Object query) {
    return PickProjectActivity.SearchListener.filterQuery((CharSequence) query);
  }
}
