/*
 * Stateless singleton Predicate that casts its input to Integer and answers with
 * ProjectUtils.isNonZeroInteger; other boxed numbers, such as a Long, throw ClassCastException at
 * the cast.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

final class ProjectIntegerPredicate implements Predicate {
    private static final ProjectIntegerPredicate instance;

    static {
        instance = new ProjectIntegerPredicate();
    }

    private ProjectIntegerPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ProjectUtils.isNonZeroInteger((Integer) obj);
    }
}
