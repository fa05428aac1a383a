/*
 * Tests whether an Optional holds a value; it can pair with OptionalGetFunction so only present
 * values are unwrapped.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Predicate;

final class IsPresentPredicate implements Predicate {
    private static final IsPresentPredicate INSTANCE = new IsPresentPredicate();

    private IsPresentPredicate() {
    }

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object t) {
        // The input must be an Optional: other types throw ClassCastException, and null throws
        // NullPointerException.
        return ((Optional) t).isPresent();
    }
}
