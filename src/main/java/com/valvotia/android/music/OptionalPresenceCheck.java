/*
 * Single shared RxJava Func1 that maps each Optional to the Boolean from isPresent, suited to
 * filter steps that keep only Optionals holding a value.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalPresenceCheck implements Func1 {
    private static final OptionalPresenceCheck instance = new OptionalPresenceCheck();

    private OptionalPresenceCheck() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object optional) {
        return ((Optional) optional).isPresent();
    }
}
