/*
 * Maps loaded RealmResults to their first Account, or to null when the results are empty. In
 * findAccount, OptionalWrapper then turns that null into an empty Optional.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class FirstResultMapper implements Func1 {
    private static final FirstResultMapper INSTANCE = new FirstResultMapper();

    private FirstResultMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return ((RealmResults<Account>) results).first(null);
    }
}
