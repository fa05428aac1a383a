/*
 * A single shared RxJava predicate that keeps an Account only while isValid returns true. Any
 * argument that is not an Account fails the cast with ClassCastException.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import rx.functions.Func1;

final class AccountValidFilter implements Func1 {
    private static final AccountValidFilter INSTANCE = new AccountValidFilter();

    private AccountValidFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object account) {
        return ((Account) account).isValid();
    }
}
