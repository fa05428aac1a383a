/*
 * OnSubscribe for MediaBrowserHelper.getExtrasChanges. Each subscriber gets its own ExtrasCallback
 * registered on the controller, and it receives extras only when they change; the current extras
 * are not emitted.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.Observable;
import rx.Subscriber;

final class ExtrasOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerCompat controller;

    private ExtrasOnSubscribe(MediaControllerCompat controller) {
        this.controller = controller;
    }

    public static Observable.OnSubscribe forController(MediaControllerCompat controller) {
        return new ExtrasOnSubscribe(controller);
    }

    @Override
    public void call(Object o) {
        MediaBrowserHelper.subscribeExtras(controller, (Subscriber) o);
    }
}
