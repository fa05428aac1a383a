/*
 * Predicate used by findAccount after the loaded check. It lets RealmResults through only while
 * isValid is true, so the Single is never built from results that can no longer be read.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsValidFilter implements Func1 {
    private static final ResultsValidFilter INSTANCE = new ResultsValidFilter();

    private ResultsValidFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults<Account>) results).isValid();
    }
}
