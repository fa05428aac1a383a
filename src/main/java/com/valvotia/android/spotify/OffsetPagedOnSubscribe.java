/*
 * Subscription hook that, on each subscription, calls SpotifyUtils.requestSavedTrackPage with the
 * service, offset, limit and query fixed at creation. It relays the resulting events straight to
 * the subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class OffsetPagedOnSubscribe implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final String query;
    private final SpotifyService service;

    private OffsetPagedOnSubscribe(int offset, int limit, String query, SpotifyService service) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
        this.service = service;
    }

    public static Observable.OnSubscribe create(int offset, int limit, String query, SpotifyService service) {
        return new OffsetPagedOnSubscribe(offset, limit, query, service);
    }

    @Override
    public void call(Object subscriber) {
        // The utility call takes the service first, then offset, limit and query, which is not the
        // constructor's order. Every subscriber starts its own request, and unsafeSubscribe adds
        // no SafeSubscriber wrapper.
        SpotifyUtils.requestSavedTrackPage(this.service, this.offset, this.limit, this.query).unsafeSubscribe((Subscriber) subscriber);
    }
}
