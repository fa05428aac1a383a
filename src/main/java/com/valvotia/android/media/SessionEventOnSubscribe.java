/*
 * OnSubscribe for MediaBrowserHelper.getSessionEvents. Each subscription calls
 * subscribeSessionEvents, which registers a fresh SessionEventCallback on the stored controller
 * and removes it through CallbackUnregisterAction on unsubscribe.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.Observable;
import rx.Subscriber;

final class SessionEventOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerCompat controller;

    private SessionEventOnSubscribe(MediaControllerCompat controller) {
        this.controller = controller;
    }

    public static Observable.OnSubscribe forController(MediaControllerCompat controller) {
        return new SessionEventOnSubscribe(controller);
    }

    @Override
    public void call(Object o) {
        MediaBrowserHelper.subscribeSessionEvents(controller, (Subscriber) o);
    }
}
