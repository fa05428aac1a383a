/*
 * Stateless RxJava Func1 shared through get(), turning each Optional into the value it wraps;
 * items that are not Optional throw ClassCastException.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalValueFunc implements Func1 {
    private static final OptionalValueFunc instance = new OptionalValueFunc();

    private OptionalValueFunc() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).get();
    }
}
