/*
 * Stateless shared Rx mapping function that wraps a List in a Stream through Streams.of.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import rx.functions.Func1;

final class ListToStreamConverter implements Func1 {
    private static final ListToStreamConverter instance = new ListToStreamConverter();

    public static Func1 getInstance() {
        return instance;
    }

    private ListToStreamConverter() {
    }

    @Override
    public Object call(Object it) {
        // The List is cast raw, so its element types are not checked here.
        return Streams.of((List) it);
    }
}
