package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.function.Function;

import java.util.List;

/**
 * Holds one account List by reference and sorts it for each active account id String through
 * sortAccounts.
 */
final class ProjectListLookupFunction implements Function {

  private final List accounts;

  private ProjectListLookupFunction(List accounts) {
    this.accounts = accounts;
  }

  public static Function create(List accounts) {
    return new ProjectListLookupFunction(accounts);
  }

  @Override
  public Object apply(Object activeId) {
    return DefaultPickProjectPresenter.sortAccounts(accounts, (String) activeId);
  }
}
