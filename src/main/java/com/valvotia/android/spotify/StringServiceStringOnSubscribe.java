/*
 * Subscription hook that, each time a subscriber arrives, calls SpotifyUtils.requestAlbum with the
 * stored service, id and market. The constructor puts id before service, the call puts service
 * first. Each subscriber triggers its own request, relayed by unsafeSubscribe.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class StringServiceStringOnSubscribe implements Observable.OnSubscribe {
    private final String id;
    private final SpotifyService service;
    private final String market;

    private StringServiceStringOnSubscribe(String id, SpotifyService service, String market) {
        this.id = id;
        this.service = service;
        this.market = market;
    }

    public static Observable.OnSubscribe create(String id, SpotifyService service, String market) {
        return new StringServiceStringOnSubscribe(id, service, market);
    }

    @Override
    public void call(Object subscriber) {
        SpotifyUtils.requestAlbum(this.service, this.id, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
