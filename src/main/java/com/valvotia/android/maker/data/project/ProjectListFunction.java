package com.valvotia.android.maker.data.project;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ProjectListFunction implements Func1 {
  private static final ProjectListFunction instance = new ProjectListFunction();

  private ProjectListFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // The results already are the project List, so they go on as they are; an argument that is
    // not a RealmResults fails at the cast.
    return (RealmResults) o;
  }
}
