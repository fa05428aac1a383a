/*
 * Returns the RealmResults' isLoaded flag as a Boolean, which is false for an asynchronous Realm
 * query whose data has not yet arrived.
 */
package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsLoadedFilter implements Func1 {
  private static final ResultsLoadedFilter instance = new ResultsLoadedFilter();

  private ResultsLoadedFilter() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return ((RealmResults) o).isLoaded();
  }
}
