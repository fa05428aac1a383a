/*
 * RxJava Func1 predicate, shared as a single instance, that is true for an Optional holding a
 * value and false for an empty one.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalPresentFilter implements Func1 {
    private static final OptionalPresentFilter instance = new OptionalPresentFilter();

    private OptionalPresentFilter() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).isPresent();
    }
}
