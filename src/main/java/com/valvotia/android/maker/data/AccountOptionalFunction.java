/*
 * Stateless RxJava singleton that wraps each account in a present Optional, so a stream of plain
 * accounts can feed code that expects Optional values.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class AccountOptionalFunction implements Func1<Account, Optional<Account>> {

    private static final AccountOptionalFunction INSTANCE = new AccountOptionalFunction();

    private AccountOptionalFunction() {
    }

    public static Func1<Account, Optional<Account>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Optional<Account> call(Account account) {
        return Optional.of(account);
    }

}
