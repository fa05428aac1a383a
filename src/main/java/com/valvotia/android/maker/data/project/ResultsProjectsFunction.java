package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsProjectsFunction implements Func1 {
  private static final ResultsProjectsFunction instance = new ResultsProjectsFunction();

  private ResultsProjectsFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Hands the results on as the project List; input that is not a RealmResults fails at the
    // cast.
    return (RealmResults) o;
  }
}
