/*
 * Rx callback used by the activity presenter that hands each emitted media controller straight to
 * the browser activity view. The create method wraps the view in a new instance for each
 * subscription.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.music.views.MusicBrowserActivityView;

import rx.functions.Action1;

final class ControllerAction implements Action1<MediaControllerCompat> {

    private final MusicBrowserActivityView view;

    private ControllerAction(MusicBrowserActivityView view) {
        this.view = view;
    }

    public static Action1<MediaControllerCompat> create(MusicBrowserActivityView view) {
        return new ControllerAction(view);
    }

    @Override
    public void call(MediaControllerCompat controller) {
        view.showController(controller);
    }

}
