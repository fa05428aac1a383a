/*
 * Subscription hook that, for each subscriber, calls SpotifyUtils.requestArtistAlbumsPage with the
 * service, query, offset, limit, type and market fixed at creation. It relays the events unchanged
 * to that subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class PagedFilteredOnSubscribe2 implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final String query;
    private final String market;
    private final SpotifyService service;
    private final String type;

    private PagedFilteredOnSubscribe2(int offset, int limit, String query, String market, SpotifyService service, String type) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
        this.market = market;
        this.service = service;
        this.type = type;
    }

    public static Observable.OnSubscribe create(int offset, int limit, String query, String market, SpotifyService service, String type) {
        return new PagedFilteredOnSubscribe2(offset, limit, query, market, service, type);
    }

    @Override
    public void call(Object subscriber) {
        // Here type comes after offset and limit and before market, unlike the constructor, which
        // puts market before service. Every subscription starts its own request, and
        // unsafeSubscribe skips RxJava's SafeSubscriber wrapper.
        SpotifyUtils.requestArtistAlbumsPage(this.service, this.query, this.offset, this.limit, this.type, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
