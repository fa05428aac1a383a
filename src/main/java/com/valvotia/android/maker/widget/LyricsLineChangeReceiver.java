/*
 * Bridges PlaybackHelper.Callback to ProjectLyricsView by calling handleLineChange with each
 * reported line number.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.sdk.PlaybackHelper;

final class LyricsLineChangeReceiver implements PlaybackHelper.Callback {
    private final ProjectLyricsView view;

    private LyricsLineChangeReceiver(ProjectLyricsView view) {
        this.view = view;
    }

    public static PlaybackHelper.Callback create(ProjectLyricsView view) {
        return new LyricsLineChangeReceiver(view);
    }

    @Override
    public void onLineChange(int i) {
        // Nothing is filtered or transformed before the view is called.
        view.handleLineChange(i);
    }
}
