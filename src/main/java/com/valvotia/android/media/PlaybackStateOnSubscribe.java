/*
 * OnSubscribe for MediaBrowserHelper.getPlaybackStateChanges. Each subscription calls
 * subscribePlaybackState, which registers a fresh callback, attaches cleanup and emits the current
 * state if one is present.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.Observable;
import rx.Subscriber;

final class PlaybackStateOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerCompat controller;

    private PlaybackStateOnSubscribe(MediaControllerCompat controller) {
        this.controller = controller;
    }

    public static Observable.OnSubscribe forController(MediaControllerCompat controller) {
        return new PlaybackStateOnSubscribe(controller);
    }

    @Override
    public void call(Object o) {
        MediaBrowserHelper.subscribePlaybackState(controller, (Subscriber) o);
    }
}
