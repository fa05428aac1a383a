package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

/**
 * Stateless singleton; the untyped Object result is whatever mapOptional returns.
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
        // Delegates to a static method, so no manager instance is needed.
        return DefaultDataManager.mapOptional(x);
    }

}
