/*
 * Shared stateless RxJava Func1 that returns the value inside each Optional via get; placing a
 * presence filter before it keeps empty Optionals from reaching get.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalUnwrapFunc implements Func1 {
    private static final OptionalUnwrapFunc instance = new OptionalUnwrapFunc();

    private OptionalUnwrapFunc() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).get();
    }
}
