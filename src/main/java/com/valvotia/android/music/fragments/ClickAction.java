/*
 * Singleton Rx Action1 used as the subscriber for click streams; MusicPlaybackFragment subscribes
 * the open-queue button's clicks to it.
 */
package com.valvotia.android.music.fragments;

import rx.functions.Action1;

final class ClickAction implements Action1 {

    private static final ClickAction INSTANCE = new ClickAction();

    private ClickAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Clicks are consumed without any action.
    }
}
