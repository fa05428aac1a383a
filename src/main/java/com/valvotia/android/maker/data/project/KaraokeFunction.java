package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

/**
 * Moves each Karaoke's times back by the captured index, not below zero; unset times stay zero.
 * Inputs must be TimedText.Karaoke.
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
        TimedText.Karaoke k = (TimedText.Karaoke) karaoke;
        return new TimedText.Karaoke(k.startChar, k.endChar,
                k.startTime > 0 ? Math.max(0, k.startTime - this.index) : 0,
                k.endTime > 0 ? Math.max(0, k.endTime - this.index) : 0);
    }
}
