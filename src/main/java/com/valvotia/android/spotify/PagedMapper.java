/*
 * Expands one Pager into its items, then continues with SpotifyUtils.fetchAlbumTracks for the next
 * offset while the page reports a next link. The query and market carry over unchanged.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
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
        Pager p = (Pager) pager;
        // The stop test reads this instance's offset, not the page's offset. A null or "" next
        // link, or a stored offset above 1000, ends the sequence after the current items.
        boolean hasNext = !TextUtils.isEmpty(p.next) && this.offset <= 1000;
        // Unlike the other pager mappers here, the next offset comes from the page itself: a page
        // at offset 100 with limit 50 leads to 150. concat waits for this page's items before
        // subscribing.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchAlbumTracks(this.service, this.query, p.offset + this.limit, this.limit, this.market) : Observable.empty());
    }
}
