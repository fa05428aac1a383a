/*
 * Stateless RxJava Func1 kept as one instance; it casts each item to Optional and returns
 * isPresent, autoboxed to a Boolean for filter or map.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalPresenceFunc implements Func1 {
    private static final OptionalPresenceFunc instance = new OptionalPresenceFunc();

    private OptionalPresenceFunc() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).isPresent();
    }
}
