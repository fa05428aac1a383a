/*
 * Subscription hook that, whenever a subscriber arrives, calls SpotifyUtils.requestAlbumTracksPage
 * with the stored service, query, offset, limit and market. It feeds that observable straight into
 * the subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class PagedOnSubscribe implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final String query;
    private final SpotifyService service;
    private final String market;

    private PagedOnSubscribe(int offset, int limit, String query, SpotifyService service, String market) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
        this.service = service;
        this.market = market;
    }

    public static Observable.OnSubscribe create(int offset, int limit, String query, SpotifyService service, String market) {
        return new PagedOnSubscribe(offset, limit, query, service, market);
    }

    @Override
    public void call(Object subscriber) {
        // The utility takes query before offset, while the constructor takes offset, limit, query,
        // service and market in that order. Each subscriber causes its own request, and
        // unsafeSubscribe passes events on without a SafeSubscriber wrapper.
        SpotifyUtils.requestAlbumTracksPage(this.service, this.query, this.offset, this.limit, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
