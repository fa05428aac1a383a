/*
 * Completable.OnSubscribe created by save that, for each subscriber, starts an asynchronous save
 * of the stored Account through DefaultAccountHelper.saveAccount. The subscriber completes when
 * the transaction commits and gets an error if it fails.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;

import rx.Completable;
import rx.CompletableSubscriber;

final class SaveAccountOnSubscribe implements Completable.OnSubscribe {
    private final DefaultAccountHelper helper;
    private final Account account;

    private SaveAccountOnSubscribe(DefaultAccountHelper helper, Account account) {
        this.helper = helper;
        this.account = account;
    }

    public static Completable.OnSubscribe create(DefaultAccountHelper helper, Account account) {
        return new SaveAccountOnSubscribe(helper, account);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        // This runs on the owning thread because save subscribes on its scheduler. Subscribing
        // twice starts two transactions.
        helper.saveAccount(account, subscriber);
    }
}
