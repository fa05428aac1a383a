package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.stream.Stream;

import rx.Single;
import rx.functions.Func1;

/**
 * Fixes the key at creation, so every stream passed in is matched against the same key.
 */
final class StreamKeyFunction implements Func1<Stream<Account>, Single<Optional<String>>> {

    private final String key;

    private StreamKeyFunction(String key) {
        this.key = key;
    }

    public static Func1<Stream<Account>, Single<Optional<String>>> create(final String key) {
        return new StreamKeyFunction(key);
    }

    @Override
    public Single<Optional<String>> call(Stream<Account> accountStream) {
        // Order matters: the captured key goes first, then the stream of accounts.
        return DefaultDataManager.setAccountActiveForKey(key, accountStream);
    }

}
