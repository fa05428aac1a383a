/*
 * Loads the children of the root media id that the view reports. The items are handed on the main
 * thread to ChildrenAction, which shows the list or the empty state, and errors are only printed
 * by RootErrorPrinter.
 */
package com.valvotia.android.music.presenters;

import android.support.annotation.NonNull;

import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.views.MusicRootView;

import rx.android.schedulers.AndroidSchedulers;

public class MusicRootPresenter extends MusicBrowserPresenter<MusicRootView> {

    public MusicRootPresenter(@NonNull MediaBrowserHelper browserHelper) {
        super(browserHelper);
    }

    public void loadChildren() {
        MusicRootView view = getView();
        String parentId = view.getRootId();
        browserHelper.loadChildren(parentId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChildrenAction.create(view), RootErrorPrinter.getInstance());
    }

}
