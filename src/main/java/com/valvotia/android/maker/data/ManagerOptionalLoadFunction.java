package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.Single;
import rx.functions.Func1;

/**
 * Bound to one manager and maps an optional account id to the lookup of that account.
 */
final class ManagerOptionalLoadFunction implements Func1<Optional<String>, Optional<Single<Optional<Account>>>> {

    private final DefaultDataManager manager;

    private ManagerOptionalLoadFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Func1<Optional<String>, Optional<Single<Optional<Account>>>> create(DefaultDataManager manager) {
        return new ManagerOptionalLoadFunction(manager);
    }

    @Override
    public Optional<Single<Optional<Account>>> call(Optional<String> optional) {
        // An empty optional stays empty; a present id becomes the lookup of its account.
        return optional.map(ManagerStringLookupFunction.create(this.manager));
    }

}
