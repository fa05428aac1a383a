/*
 * Shared function, free of state, that emits each element of an incoming List through
 * Observable.from in list order. It is meant for flattening list results, and the cast fails on
 * non-List values.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListObservableMapper implements Func1 {
    private static final ListObservableMapper instance = new ListObservableMapper();

    private ListObservableMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((List) items);
    }
}
