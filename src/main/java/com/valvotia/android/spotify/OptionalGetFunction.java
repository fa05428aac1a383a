/*
 * Unwraps each Optional by returning what its get method gives, through one shared stateless
 * instance.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalGetFunction implements Func1 {
    private static final OptionalGetFunction INSTANCE = new OptionalGetFunction();

    private OptionalGetFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // A non-Optional input throws ClassCastException.
        return ((Optional) input).get();
    }
}
