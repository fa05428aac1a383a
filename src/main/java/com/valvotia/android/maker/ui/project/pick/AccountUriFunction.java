/*
 * Turns an account id string into a URI through AccountUtils.getUri, as one shared stateless
 * Function instance.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.android.maker.util.AccountUtils;
import com.valvotia.internal.common.util.function.Function;

final class AccountUriFunction implements Function {

  private static final AccountUriFunction instance = new AccountUriFunction();

  public static Function get() {
    return instance;
  }

  private AccountUriFunction() {}

  @Override
  public Object apply(Object accountId) {
    // A non-String input fails this cast, while a null input passes it and reaches getUri
    // unchanged.
    return AccountUtils.getUri((String) accountId);
  }
}
