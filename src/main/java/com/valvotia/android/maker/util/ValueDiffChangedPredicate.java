/*
 * Stateless singleton Predicate keeping only ValueDiff objects whose before and after values
 * differ, via hasChanged(); the instance is shared, and wrong-typed input throws
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

final class ValueDiffChangedPredicate implements Predicate {
    private static final ValueDiffChangedPredicate instance;

    static {
        instance = new ValueDiffChangedPredicate();
    }

    private ValueDiffChangedPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ((ValueDiff) obj).hasChanged();
    }
}
