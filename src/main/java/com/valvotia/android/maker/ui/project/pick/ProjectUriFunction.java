/*
 * Converts each emitted project id string into a URI through ProjectUtils.getUri, as one shared
 * stateless Func1.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.util.ProjectUtils;

import rx.functions.Func1;

final class ProjectUriFunction implements Func1 {

  private static final ProjectUriFunction instance = new ProjectUriFunction();

  public static Func1 get() {
    return instance;
  }

  private ProjectUriFunction() {}

  @Override
  public Object call(Object item) {
    // A non-String item throws ClassCastException before ProjectUtils is reached.
    return ProjectUtils.getUri((String) item);
  }
}
