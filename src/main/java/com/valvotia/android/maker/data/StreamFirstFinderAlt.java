/*
 * Shared Rx mapping function, the same in body as StreamFirstFinder, that maps a Stream to its
 * findFirst result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class StreamFirstFinderAlt implements Func1 {
    /**
     * Built once when the class loads; getInstance returns this single object.
     */
    private static final StreamFirstFinderAlt instance = new StreamFirstFinderAlt();

    public static Func1 getInstance() {
        return instance;
    }

    private StreamFirstFinderAlt() {
    }

    @Override
    public Object call(Object it) {
        return ((Stream) it).findFirst();
    }
}
