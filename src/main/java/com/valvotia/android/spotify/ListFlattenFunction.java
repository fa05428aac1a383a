/*
 * Turns a List into an Observable that emits each element in list order and then completes.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListFlattenFunction implements Func1 {
    private static final ListFlattenFunction INSTANCE = new ListFlattenFunction();

    private ListFlattenFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // An empty list gives an Observable that completes at once with no items.
        return Observable.from((List) input);
    }
}
