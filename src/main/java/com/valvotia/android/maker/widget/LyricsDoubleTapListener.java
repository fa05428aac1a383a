/*
 * Passes RecyclerTouchDetector double-tap events to ProjectLyricsView.handleDoubleTap, casting the
 * tapped item to a ViewHolder and passing the int argument through.
 */
package com.valvotia.android.maker.widget;

import android.support.v7.widget.RecyclerView;

final class LyricsDoubleTapListener implements RecyclerTouchDetector.OnItemDoubleTap {
    private final ProjectLyricsView view;

    private LyricsDoubleTapListener(ProjectLyricsView view) {
        this.view = view;
    }

    public static RecyclerTouchDetector.OnItemDoubleTap create(ProjectLyricsView view) {
        return new LyricsDoubleTapListener(view);
    }

    @Override
    public boolean onItemDoubleTap(Object o, int i) {
        // Returns the view's boolean result to the detector unchanged.
        return view.handleDoubleTap((RecyclerView.ViewHolder) o, i);
    }
}
