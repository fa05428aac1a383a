/*
 * Stateless singleton turning a List into an Observable over its elements in their list order, so
 * that flatMap can expand list results into single items. A non-List value throws on the cast.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListToObservable implements Func1 {
    private static final ListToObservable instance = new ListToObservable();

    private ListToObservable() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((List) items);
    }
}
