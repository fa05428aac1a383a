package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Function;

/**
 * Converts each Account into its drawer profile through PickProjectActivity.toProfileItem. It is
 * stateless, so one instance is shared.
 */
final class AccountViewFunction implements Function {

  private static final AccountViewFunction instance = new AccountViewFunction();

  public static Function get() {
    return instance;
  }

  private AccountViewFunction() {}

  @Override
  public Object apply(Object account) {
    return PickProjectActivity.toProfileItem((Account) account);
  }
}
