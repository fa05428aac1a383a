/*
 * Shared Rx mapping function, the same in body as ListToStreamConverter, that turns a List into a
 * Stream through Streams.of.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import rx.functions.Func1;

final class ListToStreamConverterAlt implements Func1 {
    /**
     * Built once when the class loads; getInstance returns this one object.
     */
    private static final ListToStreamConverterAlt instance = new ListToStreamConverterAlt();

    public static Func1 getInstance() {
        return instance;
    }

    private ListToStreamConverterAlt() {
    }

    @Override
    public Object call(Object it) {
        return Streams.of((List) it);
    }
}
