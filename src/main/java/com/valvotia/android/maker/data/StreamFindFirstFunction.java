/*
 * Stateless RxJava singleton that reduces a stream of accounts to its first element as an
 * Optional.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class StreamFindFirstFunction implements Func1<Stream<Account>, Optional<Account>> {

    private static final StreamFindFirstFunction INSTANCE = new StreamFindFirstFunction();

    private StreamFindFirstFunction() {
    }

    public static Func1<Stream<Account>, Optional<Account>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Optional<Account> call(Stream<Account> accountStream) {
        // Chained after ListToStreamFunction, a list of two accounts gives the first one, and an
        // empty list gives an empty Optional.
        return accountStream.findFirst();
    }

}
