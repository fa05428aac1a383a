package com.valvotia.android.spotify;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final class ObservableListMapper implements Func1 {
    private static final ObservableListMapper instance = new ObservableListMapper();

    private ObservableListMapper() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object items) {
        // Wraps the list as a stream of its elements, in order, ending with completion.
        return Observable.from((List) items);
    }
}
