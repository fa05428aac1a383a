/*
 * Seeks the MusicController given at creation to each emitted Integer by calling seekTo, unlike
 * SeekPositionAction, which calls setSeekPosition.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicController;

import rx.functions.Action1;

final class SeekToAction implements Action1 {
    private final MusicController controller;

    private SeekToAction(MusicController controller) {
        this.controller = controller;
    }

    public static Action1 create(MusicController controller) {
        return new SeekToAction(controller);
    }

    @Override
    public void call(Object o) {
        // The item must be an Integer, or the cast fails.
        controller.seekTo((Integer) o);
    }
}
