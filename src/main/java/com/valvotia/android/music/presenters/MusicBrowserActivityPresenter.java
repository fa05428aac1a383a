/*
 * Presenter for the browser activity. On attach it asks the browser helper for the media
 * controller and delivers it to the view on the main thread.
 */
package com.valvotia.android.music.presenters;

import android.support.annotation.NonNull;

import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.views.MusicBrowserActivityView;

import rx.android.schedulers.AndroidSchedulers;

public class MusicBrowserActivityPresenter extends MusicBrowserPresenter<MusicBrowserActivityView> {

    public MusicBrowserActivityPresenter(@NonNull MediaBrowserHelper browserHelper) {
        super(browserHelper);
    }

    @Override
    public void attach(@NonNull MusicBrowserActivityView view) {
        // The base attach runs before the controller request is made, and errors from that request
        // go to the shared stack-trace printer.
        super.attach(view);
        browserHelper.loadController()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ControllerAction.create(view), ErrorPrinter.getInstance());
    }

}
