package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

/**
 * Stateless, so one shared instance serves every caller; a null project throws
 * NullPointerException in apply().
 */
final class ProjectUriFunction implements Function<Project, String> {
  private static final ProjectUriFunction instance = new ProjectUriFunction();

  private ProjectUriFunction() {
  }

  @Override
  public String apply(Project input) {
    return input.getUri();
  }

  public static Function<Project, String> create() {
    return instance;
  }
}
