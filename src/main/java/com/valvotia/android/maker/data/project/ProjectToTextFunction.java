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
    // Holds no state; the project's text is the text of its lyrics.
    return ((Project) o).getLyrics().getText();
  }
}
