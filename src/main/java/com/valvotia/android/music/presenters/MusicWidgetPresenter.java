/*
 * Drives the playback widget through three independent subscriptions, each starting from the
 * browser helper's controller load. One shows the controller itself, one uses flatMap to turn it
 * into playback state changes, and one turns it into metadata changes. All results are delivered
 * on the main thread, and errors are only printed.
 */
package com.valvotia.android.music.presenters;

import android.support.annotation.NonNull;

import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.music.views.MusicWidgetView;

import rx.android.schedulers.AndroidSchedulers;

public class MusicWidgetPresenter extends MusicBrowserPresenter<MusicWidgetView> {

    public MusicWidgetPresenter(@NonNull MediaBrowserHelper browserHelper) {
        super(browserHelper);
    }

    public void loadController() {
        MusicWidgetView view = getView();
        browserHelper.loadController()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WidgetControllerAction.create(view), ErrorPrinter.getInstance());
    }

    public void subscribePlaybackState() {
        MusicWidgetView view = getView();
        // Each subscribe method calls loadController on the helper again rather than sharing one
        // stream.
        browserHelper.loadController()
                .flatMap(PlaybackStateChangesFunction.create(browserHelper))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PlaybackStateAction.create(view), ErrorPrinter.getInstance());
    }

    public void subscribeMetadata() {
        MusicWidgetView view = getView();
        browserHelper.loadController()
                .flatMap(MetadataChangesFunction.create(browserHelper))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MetadataAction.create(view), ErrorPrinter.getInstance());
    }

}
