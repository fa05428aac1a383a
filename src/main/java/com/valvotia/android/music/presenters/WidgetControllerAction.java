/*
 * Rx callback for MusicWidgetPresenter.loadController that hands each emitted media controller to
 * the widget view. It mirrors ControllerAction but targets the widget view instead of the activity
 * view.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.music.views.MusicWidgetView;

import rx.functions.Action1;

final class WidgetControllerAction implements Action1<MediaControllerCompat> {

    private final MusicWidgetView view;

    private WidgetControllerAction(MusicWidgetView view) {
        this.view = view;
    }

    public static Action1<MediaControllerCompat> create(MusicWidgetView view) {
        return new WidgetControllerAction(view);
    }

    @Override
    public void call(MediaControllerCompat controllerCompat) {
        view.showController(controllerCompat);
    }
}
