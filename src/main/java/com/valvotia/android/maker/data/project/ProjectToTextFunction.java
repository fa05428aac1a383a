package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectToTextFunction implements Func1 {
  private static final ProjectToTextFunction instance = new ProjectToTextFunction();

  private ProjectToTextFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object o) {
    // Holds no state, and the cast lets null through, so projectToText receives whatever the
    // stream emits.
    return DefaultProjectHelper.projectToText((Project) o);
  }
}
