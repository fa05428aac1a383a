package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.stream.Stream;

/**
 * Carries the index into a DefaultProjectHelper static method that transforms the given Stream.
 * Input must be a Stream.
 */
final class IntStreamFunction implements Function {
    private final int index;

    private IntStreamFunction(int index) {
        this.index = index;
    }

    public static Function create(int index) {
        return new IntStreamFunction(index);
    }

    @Override
    public Object apply(Object stream) {
        return DefaultProjectHelper.access$4300(this.index, (Stream) stream);
    }
}
