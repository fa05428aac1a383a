/*
 * Subscription hook that, per subscriber, calls SpotifyUtils.requestArtistTopTracks with the
 * stored service, id and market, in that order. It forwards the events directly, so each
 * subscription issues a new request, and unsafeSubscribe skips RxJava's SafeSubscriber wrapper.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class ServiceTwoStringOnSubscribe implements Observable.OnSubscribe {
    private final SpotifyService service;
    private final String id;
    private final String market;

    private ServiceTwoStringOnSubscribe(SpotifyService service, String id, String market) {
        this.service = service;
        this.id = id;
        this.market = market;
    }

    public static Observable.OnSubscribe create(SpotifyService service, String id, String market) {
        return new ServiceTwoStringOnSubscribe(service, id, market);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.requestArtistTopTracks(this.service, this.id, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
