/*
 * For each Optional, returns the result of its isPresent method, through one shared stateless
 * instance.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalPresentFunction implements Func1 {
    private static final OptionalPresentFunction INSTANCE = new OptionalPresentFunction();

    private OptionalPresentFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // A non-Optional input throws ClassCastException here.
        return ((Optional) input).isPresent();
    }
}
