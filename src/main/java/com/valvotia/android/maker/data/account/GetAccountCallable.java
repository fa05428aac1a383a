/*
 * Callable that Single.defer in get runs at subscription time, on the owning thread, to build the
 * Single from getAccount. Exceptions from getAccount, including the thread check, become errors of
 * that Single.
 */
package com.valvotia.android.maker.data.account;

import java.util.concurrent.Callable;

final class GetAccountCallable implements Callable {
    private final DefaultAccountHelper helper;
    private final String id;

    private GetAccountCallable(DefaultAccountHelper helper, String id) {
        this.helper = helper;
        this.id = id;
    }

    public static Callable create(DefaultAccountHelper helper, String id) {
        return new GetAccountCallable(helper, id);
    }

    @Override
    public Object call() throws Exception {
        return helper.getAccount(id);
    }
}
