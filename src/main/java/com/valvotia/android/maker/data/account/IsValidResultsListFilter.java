/*
 * Predicate used by observeAccounts after the loaded check. It passes RealmResults only while
 * isValid is true, so no list is emitted from results that can no longer be read, such as after
 * their Realm is closed.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class IsValidResultsListFilter implements Func1 {
    private static final IsValidResultsListFilter INSTANCE = new IsValidResultsListFilter();

    private IsValidResultsListFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults<Account>) results).isValid();
    }
}
