/*
 * A stateless singleton RxJava Func1 that wraps a possibly null string in an Optional.
 * observeActiveAccountId maps each emitted account id through it, so a missing id arrives as an
 * empty Optional.
 */
package com.valvotia.android.maker.data.preference;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

/**
 * converts a nullable string into an optional
 */
final class NullableStringToOptional implements Func1<String, Optional<String>> {

    private static final Func1<String, Optional<String>> INSTANCE = new NullableStringToOptional();

    private NullableStringToOptional() {
        // no instance
    }

    public static Func1<String, Optional<String>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Optional<String> call(String nullableStringValue) {
        return Optional.ofNullable(nullableStringValue);
    }

}
