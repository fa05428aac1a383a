package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.Observable;
import rx.Subscriber;

/**
 * Runs once per subscription. Each subscriber gets its own SpotifyUtils.requestPlaylistPage
 * request with the offset, limit and service fixed at creation, and nothing is cached between
 * subscriptions.
 */
final class SpotifyPageOnSubscribe implements Observable.OnSubscribe {
    private final int offset;
    private final int limit;
    private final SpotifyService service;

    private SpotifyPageOnSubscribe(int offset, int limit, SpotifyService service) {
        this.offset = offset;
        this.limit = limit;
        this.service = service;
    }

    public static Observable.OnSubscribe create(int offset, int limit, SpotifyService service) {
        return new SpotifyPageOnSubscribe(offset, limit, service);
    }

    @Override
    public void call(Object input) {
        SpotifyUtils.requestPlaylistPage(service, offset, limit).unsafeSubscribe((Subscriber) input);
    }
}
