/*
 * Stateless RxJava singleton that unwraps an Optional of String with get; the string counterpart
 * of OptionalGetFunction, it expects a present value.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalGetFunction2 implements Func1<Optional<String>, String> {

    private static final OptionalGetFunction2 INSTANCE = new OptionalGetFunction2();

    private OptionalGetFunction2() {
    }

    public static Func1<Optional<String>, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Optional<String> it) {
        return it.get();
    }

}
