/*
 * Rx function that tells whether an emitted Optional holds a value, giving a Boolean that can
 * drive a filter; one stateless instance is shared by callers.
 */
package com.valvotia.android.maker.ui.project.create2;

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
    public Object call(Object o) {
        return ((Optional) o).isPresent();
    }
}
