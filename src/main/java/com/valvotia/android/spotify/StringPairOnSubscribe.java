/*
 * Subscription hook that, for each subscriber, calls SpotifyUtils.requestTrack with the stored
 * service, id and market. The constructor takes id before service, but the call takes service
 * first. Events go straight to the subscriber through unsafeSubscribe, with no SafeSubscriber
 * wrapper.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class StringPairOnSubscribe implements Observable.OnSubscribe {
    private final String id;
    private final SpotifyService service;
    private final String market;

    private StringPairOnSubscribe(String id, SpotifyService service, String market) {
        this.id = id;
        this.service = service;
        this.market = market;
    }

    public static Observable.OnSubscribe create(String id, SpotifyService service, String market) {
        return new StringPairOnSubscribe(id, service, market);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.requestTrack(this.service, this.id, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
