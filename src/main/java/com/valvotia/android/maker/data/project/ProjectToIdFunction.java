package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectToIdFunction implements Func1 {
  private static final ProjectToIdFunction instance = new ProjectToIdFunction();

  private ProjectToIdFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // A cast accepts null, so a null Project throws NullPointerException at getId.
    return ((Project) o).getId();
  }
}
