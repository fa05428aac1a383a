/*
 * Shared stateless function that turns a List into an Observable emitting its elements in list
 * order, ready for flatMap. A non-List input fails the cast.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ItemsFlattener implements Func1 {
    private static final ItemsFlattener instance = new ItemsFlattener();

    private ItemsFlattener() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((List) items);
    }
}
