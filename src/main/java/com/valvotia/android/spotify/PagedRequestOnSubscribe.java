/*
 * Subscription hook that, each time a subscriber arrives, calls SpotifyUtils.requestSavedAlbumPage
 * with the stored service, offset, limit and query. It forwards that observable's events directly
 * to the subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class PagedRequestOnSubscribe implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final String query;
    private final SpotifyService service;

    private PagedRequestOnSubscribe(int offset, int limit, String query, SpotifyService service) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
        this.service = service;
    }

    public static Observable.OnSubscribe create(int offset, int limit, String query, SpotifyService service) {
        return new PagedRequestOnSubscribe(offset, limit, query, service);
    }

    @Override
    public void call(Object subscriber) {
        // The service goes first here, though the constructor takes it last. Every subscriber
        // triggers its own request, and unsafeSubscribe skips the SafeSubscriber wrapper, so
        // events pass through as emitted.
        SpotifyUtils.requestSavedAlbumPage(this.service, this.offset, this.limit, this.query).unsafeSubscribe((Subscriber) subscriber);
    }
}
