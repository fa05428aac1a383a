/*
 * Relays each PlaybackHelper line change to ProjectLyricsView.handleLineChange, passing the line
 * number through unchanged.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.sdk.PlaybackHelper;

final class LyricsLineChangeCallback implements PlaybackHelper.Callback {
    private final ProjectLyricsView view;

    private LyricsLineChangeCallback(ProjectLyricsView view) {
        this.view = view;
    }

    public static PlaybackHelper.Callback create(ProjectLyricsView view) {
        return new LyricsLineChangeCallback(view);
    }

    @Override
    public void onLineChange(int i) {
        // Nothing is filtered here, so each callback reaches the view.
        view.handleLineChange(i);
    }
}
