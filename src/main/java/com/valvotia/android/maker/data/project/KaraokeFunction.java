package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

/**
 * Maps each Karaoke through a DefaultProjectHelper static method using the captured index. Inputs
 * must be TimedText.Karaoke.
 */
final class KaraokeFunction implements Function {
    private final int index;

    private KaraokeFunction(int index) {
        this.index = index;
    }

    public static Function create(int index) {
        return new KaraokeFunction(index);
    }

    @Override
    public Object apply(Object karaoke) {
        return DefaultProjectHelper.access$4400(this.index, (TimedText.Karaoke) karaoke);
    }
}
