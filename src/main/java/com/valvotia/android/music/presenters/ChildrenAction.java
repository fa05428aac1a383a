/*
 * Rx callback that routes a loaded list of media items to the root view. A list with entries goes
 * to showChildren and an empty one goes to showEmpty.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.android.music.views.MusicRootView;

import java.util.List;

import rx.functions.Action1;

final class ChildrenAction implements Action1<List<MediaItem>> {

    private final MusicRootView view;

    private ChildrenAction(MusicRootView view) {
        this.view = view;
    }

    public static Action1<List<MediaItem>> create(MusicRootView view) {
        return new ChildrenAction(view);
    }

    @Override
    public void call(List<MediaItem> children) {
        // A null list would throw here, because size() is called before any check.
        if (children.size() > 0) {
            view.showChildren(children);
        } else {
            view.showEmpty();
        }
    }
}
