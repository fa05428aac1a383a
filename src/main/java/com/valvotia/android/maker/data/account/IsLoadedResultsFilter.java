/*
 * Predicate used by observeAccounts to drop findAllAsync emissions until the asynchronous query
 * has loaded. Without it, subscribers would see the empty placeholder list that exists before
 * loading finishes.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class IsLoadedResultsFilter implements Func1 {
    private static final IsLoadedResultsFilter INSTANCE = new IsLoadedResultsFilter();

    private IsLoadedResultsFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults<Account>) results).isLoaded();
    }
}
