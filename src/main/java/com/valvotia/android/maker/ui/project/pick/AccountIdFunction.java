/*
 * Maps an Account to its id, as a shared stateless Function singleton.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Function;

final class AccountIdFunction implements Function {

  private static final AccountIdFunction instance = new AccountIdFunction();

  public static Function get() {
    return instance;
  }

  private AccountIdFunction() {}

  @Override
  public Object apply(Object account) {
    // A non-Account input throws ClassCastException, and a null input throws NullPointerException
    // when getId is called.
    return ((Account) account).getId();
  }
}
