package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import rx.Single;
import rx.functions.Func1;

/**
 * Stateless singleton; the untyped Object result is the Single the optional holds, or a Single of
 * an empty Optional.
 */
final class OptionalManagerFunction implements Func1<Optional<?>, Object> {

    private static final OptionalManagerFunction INSTANCE = new OptionalManagerFunction();

    private OptionalManagerFunction() {
    }

    public static Func1<Optional<?>, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Optional<?> x) {
        // Needs no manager instance.
        return ((Optional<Object>) x).orElse(Single.just(Optional.empty()));
    }

}
