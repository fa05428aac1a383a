/*
 * Flattens one Pager of results into its items and, while more pages exist, appends the stream
 * from SpotifyUtils.fetchPlaylistTracks for the following offset. Query, type and market stay the
 * same across pages.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
import rx.functions.Func1;

final class PagedFilteredMapper implements Func1 {
    private final int offset;
    private final SpotifyService service;
    private final String query;
    private final String market;
    private final int limit;
    private final String type;

    private PagedFilteredMapper(int _offset, SpotifyService _service, String _query, String _market, int _limit, String _type) {
        this.offset = _offset;
        this.service = _service;
        this.query = _query;
        this.market = _market;
        this.limit = _limit;
        this.type = _type;
    }

    public static Func1 create(int offset, SpotifyService service, String query, String market, int limit, String type) {
        return new PagedFilteredMapper(offset, service, query, market, limit, type);
    }

    @Override
    public Object call(Object pager) {
        Pager p = (Pager) pager;
        // A next link that is null or empty ends the walk. So does a stored offset above 1000:
        // with limit 100, offset 1000 still asks for 1100, but offset 1100 yields only its own
        // items.
        boolean hasNext = !TextUtils.isEmpty(p.next) && offset <= 1000;
        // concat emits this page's items first and subscribes to the next-page stream only after
        // they complete, so output stays in page order. The arguments go query, type, offset,
        // limit, market, unlike the constructor's order.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchPlaylistTracks(service, query, type, offset + limit, limit, market) : Observable.empty());
    }
}
