package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Function;

/**
 * Looks an account up through the manager it was created with.
 */
final class ManagerStringLookupFunction implements Function<String, Account> {

    private final DefaultDataManager manager;

    private ManagerStringLookupFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Function<String, Account> create(DefaultDataManager manager) {
        return new ManagerStringLookupFunction(manager);
    }

    @Override
    public Account apply(String s) {
        // The lookup runs when apply is called, not when the function is created, so it reflects
        // the manager's state at that moment.
        return manager.fetchAccount(s);
    }

}
