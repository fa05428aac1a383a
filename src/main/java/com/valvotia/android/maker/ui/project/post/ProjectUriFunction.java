/*
 * Maps a project to its URI through one shared, stateless instance.
 */
package com.valvotia.android.maker.ui.project.post;

import android.net.Uri;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectUriFunction implements Function<Project, Uri> {
  private static final ProjectUriFunction instance = new ProjectUriFunction();

  private ProjectUriFunction() {
  }

  @Override
  public Uri apply(Project input) {
    // A null project fails here with NullPointerException.
    return input.getUri();
  }

  /**
   * Always returns the same instance; no new object is created.
   */
  public static Function<Project, Uri> create() {
    return instance;
  }
}
