/*
 * Wraps a Function as a Predicate: the Intent argument goes through the function, and its result
 * is the answer.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.Predicate;

final class IntentFunctionPredicate implements Predicate {
    private final Function function;

    private IntentFunctionPredicate(Function function) {
        this.function = function;
    }

    public static Predicate of(Function function) {
        return new IntentFunctionPredicate(function);
    }

    @Override
    public boolean test(Object t) {
        // The result must be a non-null Boolean; null throws NullPointerException on unboxing, and
        // other types throw ClassCastException.
        return (Boolean) function.apply((Intent)t);
    }
}
