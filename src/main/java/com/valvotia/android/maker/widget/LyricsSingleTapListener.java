/*
 * Passes RecyclerTouchDetector single-tap events to ProjectLyricsView.handleSingleTap, casting the
 * tapped item to a ViewHolder and passing the int argument through.
 */
package com.valvotia.android.maker.widget;

import android.support.v7.widget.RecyclerView;

final class LyricsSingleTapListener implements RecyclerTouchDetector.OnItemSingleTap {
    private final ProjectLyricsView view;

    private LyricsSingleTapListener(ProjectLyricsView view) {
        this.view = view;
    }

    public static RecyclerTouchDetector.OnItemSingleTap create(ProjectLyricsView view) {
        return new LyricsSingleTapListener(view);
    }

    @Override
    public boolean onItemSingleTap(Object o, int i) {
        // Returns the view's boolean result to the detector unchanged.
        return view.handleSingleTap((RecyclerView.ViewHolder) o, i);
    }
}
