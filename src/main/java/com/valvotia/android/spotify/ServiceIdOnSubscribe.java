/*
 * Subscription hook that, for each subscriber, calls SpotifyUtils.requestArtist with the stored
 * service and id. It pipes the resulting events directly into that subscriber, so each
 * subscription issues its own request, and unsafeSubscribe adds no SafeSubscriber wrapper.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class ServiceIdOnSubscribe implements Observable.OnSubscribe {
    private final SpotifyService service;
    private final String id;

    private ServiceIdOnSubscribe(SpotifyService _service, String _id) {
        this.service = _service;
        this.id = _id;
    }

    public static Observable.OnSubscribe create(SpotifyService service, String id) {
        return new ServiceIdOnSubscribe(service, id);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.requestArtist(service, id).unsafeSubscribe((Subscriber) subscriber);
    }
}
