/*
 * Passes PlaybackHelper line-change callbacks on to the bound ProjectLyricsView's handleLineChange
 * with the same int.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.sdk.PlaybackHelper;

final class LyricsLineChangeHandler implements PlaybackHelper.Callback {
    private final ProjectLyricsView view;

    private LyricsLineChangeHandler(ProjectLyricsView view) {
        this.view = view;
    }

    public static PlaybackHelper.Callback create(ProjectLyricsView view) {
        return new LyricsLineChangeHandler(view);
    }

    @Override
    public void onLineChange(int i) {
        // Every notification is forwarded as is, with no filtering.
        view.handleLineChange(i);
    }
}
