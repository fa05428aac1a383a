/*
 * Sets each emitted Integer as the seek position on the MusicController given at creation, using
 * setSeekPosition rather than seekTo.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicController;

import rx.functions.Action1;

final class SeekPositionAction implements Action1 {
    private final MusicController controller;

    private SeekPositionAction(MusicController controller) {
        this.controller = controller;
    }

    public static Action1 create(MusicController controller) {
        return new SeekPositionAction(controller);
    }

    @Override
    public void call(Object o) {
        // The item must be an Integer; other types fail the cast before the controller is called.
        controller.setSeekPosition((Integer) o);
    }
}
