/*
 * Rx function that maps each emitted Account to its id through one shared stateless instance; a
 * value that is not an Account fails the cast.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.account.model.Account;

import rx.functions.Func1;

final class AccountIdFunction implements Func1 {

    private static final AccountIdFunction INSTANCE = new AccountIdFunction();

    private AccountIdFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((Account) o).getId();
    }
}
