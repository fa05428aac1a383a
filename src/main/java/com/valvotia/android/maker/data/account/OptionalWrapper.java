/*
 * Wraps the Account produced by FirstResultMapper in an Optional. When no row matched, the
 * Optional is empty, so find reports a missing id as a value rather than as an error.
 */
package com.valvotia.android.maker.data.account;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalWrapper implements Func1 {
    private static final OptionalWrapper INSTANCE = new OptionalWrapper();

    private OptionalWrapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object account) {
        return Optional.ofNullable((Account) account);
    }
}
