/*
 * OnSubscribe for MediaBrowserHelper.getMetadataChanges. Each subscription calls
 * subscribeMetadata, which registers a fresh MetadataCallback on the stored controller and
 * attaches cleanup to that subscriber.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.Observable;
import rx.Subscriber;

final class MetadataOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerCompat controller;

    private MetadataOnSubscribe(MediaControllerCompat controller) {
        this.controller = controller;
    }

    public static Observable.OnSubscribe forController(MediaControllerCompat controller) {
        return new MetadataOnSubscribe(controller);
    }

    @Override
    public void call(Object o) {
        MediaBrowserHelper.subscribeMetadata(controller, (Subscriber) o);
    }
}
