/*
 * Success callback for a page request that forwards the pair of loaded items and bundle to
 * MusicItemPresenter.onPageLoaded. That method reads only the item list and updates offset, token
 * and hasMore from it.
 */
package com.valvotia.android.music.presenters;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.internal.common.util.Pair;

import java.util.List;

import rx.functions.Action1;

final class PageLoadedAction implements Action1<Pair<List<MediaItem>, Bundle>> {

    private final MusicItemPresenter presenter;

    private PageLoadedAction(MusicItemPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Pair<List<MediaItem>, Bundle>> create(MusicItemPresenter presenter) {
        return new PageLoadedAction(presenter);
    }

    @Override
    public void call(Pair<List<MediaItem>, Bundle> pair) {
        presenter.onPageLoaded(pair);
    }
}
