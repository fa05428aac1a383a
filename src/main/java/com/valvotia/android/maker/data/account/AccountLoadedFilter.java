/*
 * A single shared RxJava predicate that passes an Account only after its asynchronous load has
 * finished. getAccount uses it to hold back the placeholder that findFirstAsync returns.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import rx.functions.Func1;

final class AccountLoadedFilter implements Func1 {
    private static final AccountLoadedFilter INSTANCE = new AccountLoadedFilter();

    private AccountLoadedFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object account) {
        return ((Account) account).isLoaded();
    }
}
