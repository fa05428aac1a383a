package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.Single;
import rx.functions.Func1;

/**
 * Bound to one manager and chains an optional account into a further asynchronous step.
 */
final class ManagerOptionalLoadFunction implements Func1<Optional<Account>, Single<Optional<Account>>> {

    private final DefaultDataManager manager;

    private ManagerOptionalLoadFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Func1<Optional<Account>, Single<Optional<Account>>> create(DefaultDataManager manager) {
        return new ManagerOptionalLoadFunction(manager);
    }

    @Override
    public Single<Optional<Account>> call(Optional<Account> optional) {
        // Both present and empty optionals are passed through unchanged; mapAccountOptional
        // decides how each case ends.
        return this.manager.mapAccountOptional(optional);
    }

}
