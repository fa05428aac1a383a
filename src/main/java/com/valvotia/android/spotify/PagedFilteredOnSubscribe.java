/*
 * Subscription hook that, at each subscription, calls SpotifyUtils.requestPlaylistTracksPage with
 * the stored service, query, type, offset, limit and market. It passes that observable's events
 * directly to the subscriber.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

final class PagedFilteredOnSubscribe implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final String query;
    private final SpotifyService service;
    private final String market;
    private final String type;

    private PagedFilteredOnSubscribe(int offset, int limit, String query, SpotifyService service, String market, String type) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
        this.service = service;
        this.market = market;
        this.type = type;
    }

    public static Observable.OnSubscribe create(int offset, int limit, String query, SpotifyService service, String market, String type) {
        return new PagedFilteredOnSubscribe(offset, limit, query, service, market, type);
    }

    @Override
    public void call(Object subscriber) {
        // The utility takes query and type before offset and limit, and market last, which differs
        // from the constructor's order. Each subscriber triggers a separate request, and
        // unsafeSubscribe forwards events without a SafeSubscriber wrapper.
        SpotifyUtils.requestPlaylistTracksPage(this.service, this.query, this.type, this.offset, this.limit, this.market).unsafeSubscribe((Subscriber) subscriber);
    }
}
