/*
 * Stateless singleton Predicate that casts its input to List and answers with
 * ApiUtils.matchesList; a non-List argument fails with ClassCastException before the check runs.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Predicate;

import java.util.List;

final class ApiListPredicate implements Predicate {
    private static final ApiListPredicate instance;

    static {
        instance = new ApiListPredicate();
    }

    private ApiListPredicate() {
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean test(Object obj) {
        return ApiUtils.matchesList((List) obj);
    }
}
