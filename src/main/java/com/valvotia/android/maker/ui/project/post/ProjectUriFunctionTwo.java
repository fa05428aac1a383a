package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

/**
 * Same mapping as ProjectUriFunction, kept as its own singleton; a null project throws
 * NullPointerException in apply().
 */
final class ProjectUriFunctionTwo implements Function<Project, String> {
  private static final ProjectUriFunctionTwo instance = new ProjectUriFunctionTwo();

  private ProjectUriFunctionTwo() {
  }

  @Override
  public String apply(Project input) {
    return input.getUri();
  }

  public static Function<Project, String> create() {
    return instance;
  }
}
