/*
 * Unwraps an Optional to its held value.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

final class OptionalGetFunction implements Function {
    private static final OptionalGetFunction INSTANCE = new OptionalGetFunction();

    private OptionalGetFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Pair with IsPresentPredicate so that only present Optionals reach get; non-Optional
        // input throws ClassCastException.
        return ((Optional) t).get();
    }
}
