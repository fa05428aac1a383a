/*
 * Subscription hook that, for every new subscriber, calls SpotifyUtils.requestPlaylist with the
 * stored service, id, type and country. It forwards that observable's events directly to the
 * subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class MultiStringOnSubscribe implements Observable.OnSubscribe {
    private final String id;
    private final SpotifyService service;
    private final String country;
    private final String type;

    private MultiStringOnSubscribe(String id, SpotifyService service, String country, String type) {
        this.id = id;
        this.service = service;
        this.country = country;
        this.type = type;
    }

    public static Observable.OnSubscribe create(String id, SpotifyService service, String country, String type) {
        return new MultiStringOnSubscribe(id, service, country, type);
    }

    @Override
    public void call(Object subscriber) {
        // The constructor takes country before type, but requestPlaylist receives type before
        // country. Keep this order when editing either side. unsafeSubscribe passes events through
        // without RxJava's SafeSubscriber wrapper.
        SpotifyUtils.requestPlaylist(this.service, this.id, this.type, this.country).unsafeSubscribe((Subscriber) subscriber);
    }
}
