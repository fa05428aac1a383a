/*
 * Keeps a MusicSeekBar so an Rx map step can turn emitted progress values into positions with that
 * bar's own conversion.
 */
package com.valvotia.android.maker.widget;

import rx.functions.Func1;

final class MusicSeekBarIntegerFunction implements Func1 {
    private final MusicSeekBar bar;

    private MusicSeekBarIntegerFunction(MusicSeekBar bar) {
        this.bar = bar;
    }

    public static Func1 create(MusicSeekBar bar) {
        return new MusicSeekBarIntegerFunction(bar);
    }

    /**
     * Maps an Integer progress through this bar's progressToPosition.
     */
    @Override
    public Object call(Object o) {
        // The emitted item must be an Integer, or the cast fails.
        return bar.progressToPosition((Integer) o);
    }
}
