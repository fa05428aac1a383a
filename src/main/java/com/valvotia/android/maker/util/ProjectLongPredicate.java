/*
 * Stateless singleton Predicate that casts its input to Long and answers with
 * ProjectUtils.isNonZeroLong; a boxed Integer is rejected with ClassCastException at the cast.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

final class ProjectLongPredicate implements Predicate {
    private static final ProjectLongPredicate instance;

    static {
        instance = new ProjectLongPredicate();
    }

    private ProjectLongPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ProjectUtils.isNonZeroLong((Long) obj);
    }
}
