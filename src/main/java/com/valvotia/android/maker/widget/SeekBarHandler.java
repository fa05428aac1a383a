/*
 * Passes each emitted SeekBar to the bound MusicSeekBar's beginSeeking, so an Rx stream of seek
 * bars starts a seek.
 */
package com.valvotia.android.maker.widget;

import android.widget.SeekBar;

import rx.functions.Action1;

final class SeekBarHandler implements Action1 {
    private final MusicSeekBar bar;

    private SeekBarHandler(MusicSeekBar bar) {
        this.bar = bar;
    }

    public static Action1 create(MusicSeekBar bar) {
        return new SeekBarHandler(bar);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a SeekBar, or the cast fails.
        bar.beginSeeking((SeekBar) o);
    }
}
