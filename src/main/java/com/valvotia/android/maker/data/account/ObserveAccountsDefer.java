/*
 * Factory given to Observable.defer by observeAll. Each subscription calls observeAccounts on the
 * owning thread and so starts its own asynchronous query.
 */
package com.valvotia.android.maker.data.account;

import rx.functions.Func0;

final class ObserveAccountsDefer implements Func0 {
    private final DefaultAccountHelper helper;

    private ObserveAccountsDefer(DefaultAccountHelper helper) {
        this.helper = helper;
    }

    public static Func0 create(DefaultAccountHelper helper) {
        return new ObserveAccountsDefer(helper);
    }

    @Override
    public Object call() {
        return helper.observeAccounts();
    }
}
