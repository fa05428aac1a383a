/*
 * Rx function that unwraps an emitted Optional with get; emptiness is not checked here, so the
 * value should already be known to be present.
 */
package com.valvotia.android.maker.ui.project.create2;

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
    public Object call(Object o) {
        return ((Optional) o).get();
    }
}
