package com.valvotia.android.maker.ui.project.post;

import android.net.Uri;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

/**
 * Maps a project to its URI through one shared, stateless instance; null input fails with
 * NullPointerException.
 */
final class ProjectUriFunctionThree implements Function<Project, Uri> {
  private static final ProjectUriFunctionThree instance = new ProjectUriFunctionThree();

  private ProjectUriFunctionThree() {
  }

  @Override
  public Uri apply(Project input) {
    return input.getUri();
  }

  public static Function<Project, Uri> create() {
    return instance;
  }
}
