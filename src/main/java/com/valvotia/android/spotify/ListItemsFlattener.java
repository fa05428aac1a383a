/*
 * Stateless singleton that converts a List into an Observable of its elements, keeping list order,
 * so a list result can be flattened into an item stream. Non-List input fails the cast.
 */
package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ListItemsFlattener implements Func1 {
    private static final ListItemsFlattener instance = new ListItemsFlattener();

    private ListItemsFlattener() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        return Observable.from((List) items);
    }
}
