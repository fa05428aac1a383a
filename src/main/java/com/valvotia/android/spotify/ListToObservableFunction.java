/*
 * Turns a List into an Observable that emits the elements in list order and then completes.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservableFunction implements Func1 {
    private static final ListToObservableFunction INSTANCE = new ListToObservableFunction();

    private ListToObservableFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // An empty list completes at once; a non-List input throws ClassCastException.
        return Observable.from((List) input);
    }
}
