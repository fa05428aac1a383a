package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

/**
 * Fixes the key at creation, so every stream of account ids passed in is matched against the same
 * key.
 */
final class StreamKeyFunction implements Func1<Stream<String>, Stream<String>> {

    private final String key;

    private StreamKeyFunction(String key) {
        this.key = key;
    }

    public static Func1<Stream<String>, Stream<String>> create(final String key) {
        return new StreamKeyFunction(key);
    }

    @Override
    public Stream<String> call(Stream<String> accountStream) {
        // Drops the key from the stream of account ids.
        return accountStream.filter(ManagerMatchPredicate.create(key));
    }

}
