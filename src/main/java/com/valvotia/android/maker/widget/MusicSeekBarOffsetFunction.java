package com.valvotia.android.maker.widget;

import rx.functions.Func1;

final class MusicSeekBarOffsetFunction implements Func1 {
    private final MusicSeekBar bar;

    private MusicSeekBarOffsetFunction(MusicSeekBar bar) {
        this.bar = bar;
    }

    public static Func1 create(MusicSeekBar bar) {
        return new MusicSeekBarOffsetFunction(bar);
    }

    /**
     * Passes the Integer progress to this bar's progressToPosition, and returns its result.
     */
    @Override
    public Object call(Object o) {
        return bar.progressToPosition((Integer) o);
    }
}
