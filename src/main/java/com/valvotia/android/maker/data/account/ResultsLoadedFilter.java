/*
 * Predicate used by findAccount that holds back RealmResults until the asynchronous query has
 * loaded. Without it, first would take the empty unloaded results, and find would report the
 * account as missing.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsLoadedFilter implements Func1 {
    private static final ResultsLoadedFilter INSTANCE = new ResultsLoadedFilter();

    private ResultsLoadedFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults<Account>) results).isLoaded();
    }
}
