/*
 * Shared RxJava Func1 predicate that is false only for the index -1; for example 3 gives true and
 * -1 gives false.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class SessionIndexFunc implements Func1 {
    private static final SessionIndexFunc instance = new SessionIndexFunc();

    private SessionIndexFunc() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object index) {
        return (Integer) index != -1;
    }
}
