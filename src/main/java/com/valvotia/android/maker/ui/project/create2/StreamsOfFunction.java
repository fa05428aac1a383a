/*
 * Rx function that wraps an emitted List in a Stream through Streams.of, so stream steps can
 * follow in the Rx chain; one stateless instance is shared.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.stream.Streams;

import java.util.List;

import rx.functions.Func1;

final class StreamsOfFunction implements Func1 {

    private static final StreamsOfFunction INSTANCE = new StreamsOfFunction();

    private StreamsOfFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return Streams.of((List) o);
    }
}
