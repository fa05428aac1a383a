/*
 * Maps a SeekBar to its current progress, boxed as an Integer, using one shared, stateless
 * instance.
 */
package com.valvotia.android.maker.widget;

import android.widget.SeekBar;

import rx.functions.Func1;

final class SeekBarProgressFunction implements Func1 {
    private static final SeekBarProgressFunction INSTANCE = new SeekBarProgressFunction();

    private SeekBarProgressFunction() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Reads the progress at call time, so it reflects the bar's state when the item is
        // processed.
        return ((SeekBar) o).getProgress();
    }
}
