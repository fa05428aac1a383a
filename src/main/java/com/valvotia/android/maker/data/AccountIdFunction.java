/*
 * Stateless singleton function that maps an account to the id its getId returns; every caller
 * shares the one instance from getInstance.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Function;

final class AccountIdFunction implements Function<Account, String> {

    private static final AccountIdFunction INSTANCE = new AccountIdFunction();

    private AccountIdFunction() {
    }

    public static Function<Account, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Account account) {
        // A null account throws here, since the method is called on it.
        return account.getId();
    }

}
