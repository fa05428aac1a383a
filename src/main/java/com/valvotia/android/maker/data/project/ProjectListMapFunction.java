package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ProjectListMapFunction implements Func1 {
  private static final ProjectListMapFunction instance = new ProjectListMapFunction();

  private ProjectListMapFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Takes the same input as ProjectListFunction and hands it on as the project List too.
    return (RealmResults) o;
  }
}
