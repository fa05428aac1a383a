/*
 * Passes RealmResults through as a List of Account by a cast alone. The list handed on is
 * therefore the same live results object, not a copy.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import io.realm.RealmResults;

import rx.functions.Func1;

final class ResultsToList implements Func1 {
    private static final ResultsToList INSTANCE = new ResultsToList();

    private ResultsToList() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object results) {
        return (RealmResults<Account>) results;
    }
}
