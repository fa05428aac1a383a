/*
 * Rx mapping function bound to one DefaultDataManager, passing each Account it receives to that
 * manager's saveAccountAndActivate and returning that call's result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;

import rx.functions.Func1;

final class AccountSyncer implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new AccountSyncer(manager);
    }

    private AccountSyncer(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object data) {
        // Input must be an Account, or the cast throws ClassCastException.
        return manager.saveAccountAndActivate((Account) data);
    }
}
