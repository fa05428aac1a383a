/*
 * RxJava 1 map step from a Project to its getMusic value through one stateless instance; a null or
 * non-Project element throws.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectMusicFunction implements Func1 {
  private static final ProjectMusicFunction instance = new ProjectMusicFunction();

  private ProjectMusicFunction() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object object) {
    return ((Project) object).getMusic();
  }
}
