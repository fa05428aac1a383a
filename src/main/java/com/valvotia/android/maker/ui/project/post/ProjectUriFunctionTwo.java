/*
 * Maps a project to its URI through one shared, stateless instance that create always returns.
 */
package com.valvotia.android.maker.ui.project.post;

import android.net.Uri;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectUriFunctionTwo implements Function<Project, Uri> {
  private static final ProjectUriFunctionTwo instance = new ProjectUriFunctionTwo();

  private ProjectUriFunctionTwo() {
  }

  @Override
  public Uri apply(Project input) {
    // A null project fails here with NullPointerException.
    return input.getUri();
  }

  public static Function<Project, Uri> create() {
    return instance;
  }
}
