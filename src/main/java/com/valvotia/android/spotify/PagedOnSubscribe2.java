/*
 * Subscription hook that, per subscriber, calls SpotifyUtils.requestPlaylistsPage with the
 * service, market, offset and limit given at creation. It relays all events directly to the
 * subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class PagedOnSubscribe2 implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final SpotifyService service;
    private final String market;

    private PagedOnSubscribe2(int offset, int limit, SpotifyService service, String market) {
        this.offset = offset;
        this.limit = limit;
        this.service = service;
        this.market = market;
    }

    public static Observable.OnSubscribe create(int offset, int limit, SpotifyService service, String market) {
        return new PagedOnSubscribe2(offset, limit, service, market);
    }

    @Override
    public void call(Object subscriber) {
        // Market is passed before offset and limit here, while the constructor takes it last. Each
        // subscription makes a new request, and unsafeSubscribe adds no SafeSubscriber wrapper.
        SpotifyUtils.requestPlaylistsPage(this.service, this.market, this.offset, this.limit).unsafeSubscribe((Subscriber) subscriber);
    }
}
