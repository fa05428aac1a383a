/*
 * Subscription hook that, every time a subscriber arrives, calls SpotifyUtils.getMe with the
 * stored service. It hands those events straight to the subscriber, so each subscription triggers
 * a fresh call, and unsafeSubscribe skips the SafeSubscriber wrapper.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class ServiceOnSubscribe implements Observable.OnSubscribe {
    private final SpotifyService service;

    private ServiceOnSubscribe(SpotifyService _service) {
        this.service = _service;
    }

    public static Observable.OnSubscribe create(SpotifyService service) {
        return new ServiceOnSubscribe(service);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.getMe(this.service).unsafeSubscribe((Subscriber) subscriber);
    }
}
