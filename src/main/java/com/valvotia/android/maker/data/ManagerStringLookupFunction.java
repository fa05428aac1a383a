package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

import rx.Single;

/**
 * Looks an account up through the manager it was created with.
 */
final class ManagerStringLookupFunction implements Function<String, Single<Optional<Account>>> {

    private final DefaultDataManager manager;

    private ManagerStringLookupFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Function<String, Single<Optional<Account>>> create(DefaultDataManager manager) {
        return new ManagerStringLookupFunction(manager);
    }

    @Override
    public Single<Optional<Account>> apply(String s) {
        // The lookup runs when the returned Single is subscribed, so it reflects the manager's state
        // at that moment.
        return manager.getAccount(s).map(Optional::of);
    }

}
