/*
 * Relays RecyclerTouchDetector scroll events to ProjectLyricsView.handleScroll, passing along the
 * RecyclerView that scrolled.
 */
package com.valvotia.android.maker.widget;

import android.support.v7.widget.RecyclerView;

final class LyricsScrollListener implements RecyclerTouchDetector.OnScroll {
    private final ProjectLyricsView view;

    private LyricsScrollListener(ProjectLyricsView view) {
        this.view = view;
    }

    public static RecyclerTouchDetector.OnScroll create(ProjectLyricsView view) {
        return new LyricsScrollListener(view);
    }

    @Override
    public boolean onScroll(RecyclerView recyclerView) {
        // Returns the view's boolean answer to the detector unchanged, so the view decides the
        // result.
        return view.handleScroll(recyclerView);
    }
}
