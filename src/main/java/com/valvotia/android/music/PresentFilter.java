/*
 * A single shared Func1 that casts its argument to Optional and returns whether a value is
 * present, for use as an Rx filter predicate.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class PresentFilter implements Func1 {
    private static final PresentFilter INSTANCE = new PresentFilter();

    private PresentFilter() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object optional) {
        return ((Optional)optional).isPresent();
    }
}
