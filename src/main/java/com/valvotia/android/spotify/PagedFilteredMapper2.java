/*
 * Emits the items of one Pager and then, if a further page is indicated, the stream from
 * SpotifyUtils.fetchArtistAlbums at the next offset. The next request carries the same query, type
 * and market.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
import rx.functions.Func1;

final class PagedFilteredMapper2 implements Func1 {
    private final int offset;
    private final SpotifyService service;
    private final String query;
    private final int limit;
    private final String market;
    private final String type;

    private PagedFilteredMapper2(int offset, SpotifyService service, String query, int limit, String market, String type) {
        this.offset = offset;
        this.service = service;
        this.query = query;
        this.limit = limit;
        this.market = market;
        this.type = type;
    }

    public static Func1 create(int offset, SpotifyService service, String query, int limit, String market, String type) {
        return new PagedFilteredMapper2(offset, service, query, limit, market, type);
    }

    @Override
    public Object call(Object pager) {
        Pager p = (Pager) pager;
        // Paging stops when next is null or "", or when the offset given at creation exceeds 1000.
        // For example, offset 950 with limit 50 continues to 1000, while offset 1020 stops.
        boolean hasNext = !TextUtils.isEmpty(p.next) && offset <= 1000;
        // The next offset is stored offset plus limit, not the page's own offset. concat delays
        // that request until this page's items finish. The utility wants offset and limit before
        // type and market, not the constructor's order.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchArtistAlbums(service, query, offset + limit, limit, type, market) : Observable.empty());
    }
}
