/*
 * Feeds each Long emitted by an Rx stream to the bound MusicSeekBar's onTick.
 */
package com.valvotia.android.maker.widget;

import rx.functions.Action1;

final class MusicSeekBarLongAction implements Action1 {
    private final MusicSeekBar bar;

    private MusicSeekBarLongAction(MusicSeekBar bar) {
        this.bar = bar;
    }

    public static Action1 create(MusicSeekBar bar) {
        return new MusicSeekBarLongAction(bar);
    }

    @Override
    public void call(Object o) {
        // Items must be Long; an Integer fails the cast.
        bar.onTick((Long) o);
    }
}
