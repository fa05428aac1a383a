package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.Single;
import rx.functions.Func1;

/**
 * Returns a Single rather than an Account, so it fits operators that flatten an inner Single.
 */
final class ManagerOptionalFunction implements Func1<Optional<String>, Single<Account>> {

    private final DefaultDataManager manager;

    private ManagerOptionalFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Func1<Optional<String>, Single<Account>> create(DefaultDataManager manager) {
        return new ManagerOptionalFunction(manager);
    }

    @Override
    public Single<Account> call(Optional<String> x) {
        // The optional is passed through unchanged; the manager decides what an empty value means.
        return this.manager.setActiveAccountOptional(x);
    }

}
