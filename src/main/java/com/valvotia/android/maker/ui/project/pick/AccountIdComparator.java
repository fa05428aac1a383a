package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.data.account.model.Account;

import java.util.Comparator;

/**
 * Orders Accounts through compareAccountsFor, passing the same accountId captured at creation into
 * every comparison.
 */
final class AccountIdComparator implements Comparator {

  private final String accountId;

  private AccountIdComparator(String accountId) {
    this.accountId = accountId;
  }

  public static Comparator create(String accountId) {
    return new AccountIdComparator(accountId);
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    return DefaultPickProjectPresenter.compareAccountsFor(accountId, (Account) lhs, (Account) rhs);
  }
}
