package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagedMapper implements Func1 {
    private final int offset;
    private final SpotifyService service;
    private final String query;
    private final int limit;
    private final String market;

    private PagedMapper(int offset, SpotifyService service, String query, int limit, String market) {
        this.offset = offset;
        this.service = service;
        this.query = query;
        this.limit = limit;
        this.market = market;
    }

    public static Func1 create(int offset, SpotifyService service, String query, int limit, String market) {
        return new PagedMapper(offset, service, query, limit, market);
    }

    @Override
    public Object call(Object pager) {
        // Order is offset, service, query, limit, market; query and market are both Strings, so a
        // swap compiles, and every pager reuses the values captured at creation.
        return SpotifyUtils.access$6000(this.offset, this.service, this.query, this.limit, this.market, (Pager) pager);
    }
}
