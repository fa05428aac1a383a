/*
 * Callable given to Single.defer by find. On subscription it builds the query through findAccount,
 * so an exception thrown there, such as a failed thread check, becomes an error of the Single.
 */
package com.valvotia.android.maker.data.account;

import java.util.concurrent.Callable;

final class FindAccountCallable implements Callable {
    private final DefaultAccountHelper helper;
    private final String id;

    private FindAccountCallable(DefaultAccountHelper helper, String id) {
        this.helper = helper;
        this.id = id;
    }

    public static Callable create(DefaultAccountHelper helper, String id) {
        return new FindAccountCallable(helper, id);
    }

    @Override
    public Object call() throws Exception {
        return helper.findAccount(id);
    }
}
