package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Stream;

import rx.Single;
import rx.functions.Func1;

/**
 * Stateless singleton; it delegates to a static manager method, so it needs no manager instance.
 */
final class StreamFunction implements Func1<Stream<Account>, Single<Optional<String>>> {

    private static final StreamFunction INSTANCE = new StreamFunction();

    private StreamFunction() {
    }

    public static Func1<Stream<Account>, Single<Optional<String>>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Single<Optional<String>> call(Stream<Account> stream) {
        // The whole stream is handed over; choosing which account becomes active happens in
        // setAccountActive.
        return DefaultDataManager.setAccountActive(stream);
    }

}
