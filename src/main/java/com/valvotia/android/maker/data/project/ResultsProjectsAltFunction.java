package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsProjectsAltFunction implements Func1 {
  private static final ResultsProjectsAltFunction instance = new ResultsProjectsAltFunction();

  private ResultsProjectsAltFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Takes the same input as ResultsProjectsFunction and hands it on the same way.
    return (RealmResults) o;
  }
}
