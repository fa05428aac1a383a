package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.functions.Func1;

final class PagedQueryMapper implements Func1 {
    private final int limit;
    private final SpotifyService service;
    private final int offset;
    private final String query;

    private PagedQueryMapper( int _limit, SpotifyService _service, int _offset,  String _query) {
        this.limit = _limit;
        this.service = _service;
        this.offset = _offset;
        this.query = _query;
    }

    public static Func1 create( int limit, SpotifyService service, int offset, String query) {
        return new PagedQueryMapper(limit, service, offset, query);
    }

    @Override
    public Object call( Object pager) {
        // Argument order is limit, service, offset, query; the two ints can be swapped without a
        // compile error, so match create's order exactly.
        return SpotifyUtils.access$4000(this.limit, this.service, this.offset, this.query, ( Pager) pager);
    }
}
