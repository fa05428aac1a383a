package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.function.Function;

import java.util.List;

/**
 * Sorts the account List captured at creation with the active account id it is given, through
 * sortAccounts.
 */
final class SortAccountsFunction implements Function {
  private final List accounts;

  private SortAccountsFunction(List accounts) {
    this.accounts = accounts;
  }

  public static Function create(List accounts) {
    return new SortAccountsFunction(accounts);
  }

  @Override
  public Object apply(Object activeId) {
    return DefaultPickProjectPresenter.sortAccounts(accounts, (String) activeId);
  }
}
