/*
 * OnSubscribe for MediaBrowserHelper.getQueueChanges. Each subscription calls subscribeQueue,
 * which registers a fresh QueueCallback on the stored controller and attaches cleanup to that
 * subscriber.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.Observable;
import rx.Subscriber;

final class QueueOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerCompat controller;

    private QueueOnSubscribe(MediaControllerCompat controller) {
        this.controller = controller;
    }

    public static Observable.OnSubscribe forController(MediaControllerCompat controller) {
        return new QueueOnSubscribe(controller);
    }

    @Override
    public void call(Object o) {
        MediaBrowserHelper.subscribeQueue(controller, (Subscriber) o);
    }
}
