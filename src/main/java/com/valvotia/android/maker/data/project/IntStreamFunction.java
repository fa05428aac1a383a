package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.common.util.stream.Stream;

/**
 * Carries the index into KaraokeFunction, which shifts each karaoke of the given Stream.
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
        return ((Stream) stream).map(KaraokeFunction.create(this.index));
    }
}
