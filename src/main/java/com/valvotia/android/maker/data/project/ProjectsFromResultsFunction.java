package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ProjectsFromResultsFunction implements Func1 {
  private static final ProjectsFromResultsFunction instance = new ProjectsFromResultsFunction();

  private ProjectsFromResultsFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Hands the results on as the project List; the single shared instance holds no fields and
    // can back any number of streams.
    return (RealmResults) o;
  }
}
