/*
 * Stateless shared Rx mapping function that maps a Stream to the result of its findFirst call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class StreamFirstFinder implements Func1 {
    private static final StreamFirstFinder instance = new StreamFirstFinder();

    public static Func1 getInstance() {
        return instance;
    }

    private StreamFirstFinder() {
    }

    @Override
    public Object call(Object it) {
        // Input must be a Stream; any other type throws at the cast.
        return ((Stream) it).findFirst();
    }
}
