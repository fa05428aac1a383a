/*
 * Turns a Function over Intents into a Predicate: the argument is cast to Intent and the
 * function's result becomes the test outcome.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.function.Predicate;

final class FunctionIntentPredicate implements Predicate {
    private final Function function;

    private FunctionIntentPredicate(Function function) {
        this.function = function;
    }

    public static Predicate of(Function function) {
        return new FunctionIntentPredicate(function);
    }

    @Override
    public boolean test(Object t) {
        // The function must return a non-null Boolean; null fails with NullPointerException on
        // unboxing, and any other type fails with ClassCastException.
        return (Boolean) function.apply((Intent)t);
    }
}
