/*
 * Rx mapping function bound to a DefaultDataManager that passes each String to findOtherAccountId
 * and returns that call's result.
 */
package com.valvotia.android.maker.data;

import rx.functions.Func1;

final class ProjectFetcher implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new ProjectFetcher(manager);
    }

    private ProjectFetcher(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object it) {
        // Input must be a String, or the cast throws.
        return manager.findOtherAccountId((String) it);
    }
}
