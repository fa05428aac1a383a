/*
 * Stateless singleton Predicate that casts its input to List and returns
 * ProjectUtils.isNotEmptyList of it; any List implementation is accepted, while non-List input
 * throws ClassCastException before the check.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

import java.util.List;

final class ProjectListPredicate implements Predicate {
    private static final ProjectListPredicate instance;

    static {
        instance = new ProjectListPredicate();
    }

    private ProjectListPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ProjectUtils.isNotEmptyList((List) obj);
    }
}
