/*
 * Stateless shared Rx function that maps an Optional to whether it holds a value, which suits it
 * to filtering out empty results.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalPresentChecker implements Func1 {
    private static final OptionalPresentChecker instance = new OptionalPresentChecker();

    public static Func1 getInstance() {
        return instance;
    }

    private OptionalPresentChecker() {
    }

    @Override
    public Object call(Object it) {
        // The boolean is autoboxed to Boolean to fit Func1's Object return type.
        return ((Optional) it).isPresent();
    }
}
