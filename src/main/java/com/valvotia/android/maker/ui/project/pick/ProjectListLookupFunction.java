package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.function.Function;

import java.util.List;

/**
 * Holds one account List by reference and sorts it for each active account id String through
 * sortAccounts.
 */
final class ProjectListLookupFunction implements Function {

  private final List projects;

  private ProjectListLookupFunction(List projects) {
    this.projects = projects;
  }

  public static Function create(List projects) {
    return new ProjectListLookupFunction(projects);
  }

  @Override
  public Object apply(Object p0) {
    return DefaultPickProjectPresenter.sortAccounts(projects, (String) p0);
  }
}
