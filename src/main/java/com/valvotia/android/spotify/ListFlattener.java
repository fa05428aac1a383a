/*
 * Single shared function that wraps a List in an Observable emitting each element in order, for
 * flatMap steps. It holds no state; the cast rejects non-List input.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListFlattener implements Func1 {
    private static final ListFlattener instance = new ListFlattener();

    private ListFlattener() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((List) items);
    }
}
