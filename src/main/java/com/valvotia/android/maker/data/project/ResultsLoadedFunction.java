/*
 * Answers true only once the given RealmResults is loaded; with an asynchronous Realm query that
 * happens after the background query completes.
 */
package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsLoadedFunction implements Func1 {
  private static final ResultsLoadedFunction instance = new ResultsLoadedFunction();

  private ResultsLoadedFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return ((RealmResults) o).isLoaded();
  }
}
