/*
 * Emits the items of one Pager and then, while a next link is present, the stream from
 * SpotifyUtils.fetchSavedAlbumPages at the next offset with the same query.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
import rx.functions.Func1;

final class PagerQueryMapper implements Func1 {
    private final int limit;
    private final SpotifyService service;
    private final int offset;
    private final String query;

    private PagerQueryMapper( int _limit,  SpotifyService _service,  int _offset,  String _query) {
        this.limit = _limit;
        this.service = _service;
        this.offset = _offset;
        this.query = _query;
    }

    public static Func1 create( int limit, SpotifyService service, int offset, String query) {
        return new PagerQueryMapper(limit, service, offset, query);
    }

    @Override
    public Object call( Object pager) {
        Pager p = (Pager) pager;
        // Paging ends when next is null or "", or when the stored offset exceeds 1000. For
        // example, with limit 50, offset 1000 proceeds to 1050 and offset 1050 stops.
        boolean hasNext = !TextUtils.isEmpty(p.next) && offset <= 1000;
        // The next offset is stored offset plus limit, so 0 plus 50 gives 50. The utility takes
        // service, offset, limit, query, not the constructor's limit-first order. concat waits for
        // this page's items before subscribing.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchSavedAlbumPages(this.service, this.offset + this.limit, this.limit, this.query) : Observable.empty());
    }
}
