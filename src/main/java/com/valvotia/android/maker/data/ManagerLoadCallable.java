/*
 * Callable bound to one DefaultDataManager whose call hands back the manager's Single of an
 * optional active account, leaving the subscription to the caller.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.Callable;

import rx.Single;

/**
 * Defers getActiveAccount until call() runs, so each invocation looks up the active account
 * afresh.
 */
final class ManagerLoadCallable implements Callable<Single<Optional<Account>>> {

    /**
     * Held for the object's whole life; every call goes to this same manager.
     */
    private final DefaultDataManager manager;

    private ManagerLoadCallable(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Callable<Single<Optional<Account>>> create(final DefaultDataManager manager) {
        return new ManagerLoadCallable(manager);
    }

    @Override
    public Single<Optional<Account>> call() throws Exception {
        return this.manager.getActiveAccount();
    }

}
