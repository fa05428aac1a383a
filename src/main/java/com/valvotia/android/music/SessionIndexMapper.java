/*
 * Shared RxJava Func1 widening each Integer index to a Long, for example 4 becomes 4L, as
 * DelegateSessionLookupFunc's Long cast needs.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class SessionIndexMapper implements Func1 {
    private static final SessionIndexMapper instance = new SessionIndexMapper();

    private SessionIndexMapper() {}

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object index) {
        return ((Integer) index).longValue();
    }
}
