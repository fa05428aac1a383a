/*
 * Sends the line number from each PlaybackHelper line-change callback to
 * ProjectLyricsView.handleLineChange.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.sdk.PlaybackHelper;

final class LyricsLineChangeNotifier implements PlaybackHelper.Callback {
    private final ProjectLyricsView view;

    private LyricsLineChangeNotifier(ProjectLyricsView view) {
        this.view = view;
    }

    public static PlaybackHelper.Callback create(ProjectLyricsView view) {
        return new LyricsLineChangeNotifier(view);
    }

    @Override
    public void onLineChange(int i) {
        // The int is forwarded unchanged, so the view sees each change.
        view.handleLineChange(i);
    }
}
