/*
 * Shared, stateless terminal step that collects the elements of a Stream into a List, ending a
 * chain of Stream mappings.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.stream.Stream;

final class StreamToListFunction implements Function {
    private static final StreamToListFunction instance = new StreamToListFunction();

    private StreamToListFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object stream) {
        // Input must be a Stream; other types fail the cast.
        return ((Stream) stream).toList();
    }
}
