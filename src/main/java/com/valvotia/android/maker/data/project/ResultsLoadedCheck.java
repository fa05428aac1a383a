/*
 * Predicate that reports whether a RealmResults has finished loading; results from Realm's
 * asynchronous queries report false until their data arrives.
 */
package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsLoadedCheck implements Func1 {
  private static final ResultsLoadedCheck instance = new ResultsLoadedCheck();

  private ResultsLoadedCheck() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    return ((RealmResults) o).isLoaded();
  }
}
