/*
 * Stateless RxJava singleton that unwraps an optional account with get, so it expects a present
 * value and belongs after a step that keeps only present ones.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalGetFunction implements Func1<Optional<Account>, Account> {

    private static final OptionalGetFunction INSTANCE = new OptionalGetFunction();

    private OptionalGetFunction() {
    }

    public static Func1<Optional<Account>, Account> getInstance() {
        return INSTANCE;
    }

    @Override
    public Account call(Optional<Account> x) {
        return x.get();
    }

}
