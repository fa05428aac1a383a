/*
 * Subscription hook that calls SpotifyUtils.requestFollowedArtistsPage with the stored service,
 * key and limit each time a subscriber arrives. It then pipes that observable's events straight to
 * the subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class KeyedServiceOnSubscribe implements Observable.OnSubscribe {
    private final String key;
    private final int limit;
    private final SpotifyService service;

    private KeyedServiceOnSubscribe(String _key, int _limit, SpotifyService _service) {
        this.key = _key;
        this.limit = _limit;
        this.service = _service;
    }

    public static Observable.OnSubscribe create( String key, int limit, SpotifyService service) {
        return new KeyedServiceOnSubscribe(key, limit, service);
    }

    @Override
    public void call(Object subscriber) {
        // unsafeSubscribe skips RxJava's SafeSubscriber wrapper, so the given subscriber receives
        // the events exactly as emitted. Because this runs per subscription, every subscriber
        // triggers its own request.
        SpotifyUtils.requestFollowedArtistsPage(service, key, limit).unsafeSubscribe((Subscriber) subscriber);
    }
}
