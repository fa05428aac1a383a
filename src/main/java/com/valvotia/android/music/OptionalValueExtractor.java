/*
 * RxJava Func1 held as one instance that casts each item to Optional and maps it to the contained
 * value returned by get.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalValueExtractor implements Func1 {
    private static final OptionalValueExtractor instance = new OptionalValueExtractor();

    private OptionalValueExtractor() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).get();
    }
}
