/*
 * Base presenter shared by the music screens. It holds the media browser helper that subclasses
 * use to load controllers and children. On detach it runs the RxPresenter detach first and then
 * tells the helper to unsubscribe.
 */
package com.valvotia.android.music.presenters;

import android.support.annotation.NonNull;

import com.valvotia.android.common.mvp.RxPresenter;
import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.views.MusicBrowserView;

public class MusicBrowserPresenter<T extends MusicBrowserView> extends RxPresenter<T> {

    @NonNull
    final MediaBrowserHelper browserHelper;

    public MusicBrowserPresenter(@NonNull MediaBrowserHelper browserHelper) {
        this.browserHelper = browserHelper;
    }

    @Override
    public void detach() {
        super.detach();
        browserHelper.unsubscribe();
    }

}
