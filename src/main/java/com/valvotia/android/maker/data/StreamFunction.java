package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

/**
 * Stateless singleton; it needs no manager instance.
 */
final class StreamFunction implements Func1<Stream<Account>, Stream<String>> {

    private static final StreamFunction INSTANCE = new StreamFunction();

    private StreamFunction() {
    }

    public static Func1<Stream<Account>, Stream<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Stream<String> call(Stream<Account> stream) {
        // Maps each account to its id.
        return stream.map(Account::getId);
    }

}
