package com.valvotia.android.music.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a MusicItemFragment's list. Reaching the last row asks for the next page; the
 * request is posted, so the adapter is not changed inside the scroll callback.
 */
final class NextPageScrollListener extends RecyclerView.OnScrollListener {

    private final MusicItemFragment fragment;

    NextPageScrollListener(MusicItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            recyclerView.post(FragmentRefreshRunnable.create(this));
        }
    }

    void refresh() {
        fragment.loadNextPage();
    }
}
