/*
 * Stateless singleton Predicate that casts its input to ValueDiff and returns hasChanged(), so
 * each test re-reads both suppliers; non-ValueDiff input throws ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

final class ValueDiffChangePredicate implements Predicate {
    private static final ValueDiffChangePredicate instance;

    static {
        instance = new ValueDiffChangePredicate();
    }

    private ValueDiffChangePredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ((ValueDiff) obj).hasChanged();
    }
}
