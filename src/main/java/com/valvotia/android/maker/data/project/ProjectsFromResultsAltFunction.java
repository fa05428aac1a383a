package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ProjectsFromResultsAltFunction implements Func1 {
  private static final ProjectsFromResultsAltFunction instance = new ProjectsFromResultsAltFunction();

  private ProjectsFromResultsAltFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Takes the same input as ProjectsFromResultsFunction and hands it on the same way.
    return (RealmResults) o;
  }
}
