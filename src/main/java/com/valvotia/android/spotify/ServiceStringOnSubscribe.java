/*
 * Subscription hook that, on each subscription, calls SpotifyUtils.requestRelatedArtists with the
 * service and id fixed at creation. It passes the events through unchanged, so every subscriber
 * gets a separate request, and unsafeSubscribe adds no SafeSubscriber wrapping.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class ServiceStringOnSubscribe implements Observable.OnSubscribe {
    private final SpotifyService service;
    private final String id;

    private ServiceStringOnSubscribe(SpotifyService service, String id) {
        this.service = service;
        this.id = id;
    }

    public static Observable.OnSubscribe create(SpotifyService service, String id) {
        return new ServiceStringOnSubscribe(service, id);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.requestRelatedArtists(this.service, this.id).unsafeSubscribe((Subscriber) subscriber);
    }
}
