/*
 * Emits one Pager's items and then, while more remain, the stream from
 * SpotifyUtils.fetchPlaylistsPage for the same query at the following offset.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
import rx.functions.Func1;

final class PagedMapper2 implements Func1 {
    private final int offset;
    private final SpotifyService service;
    private final String query;
    private final int limit;

    private PagedMapper2(int offset, SpotifyService service, String query, int limit) {
        this.offset = offset;
        this.service = service;
        this.query = query;
        this.limit = limit;
    }

    public static Func1 create(int offset, SpotifyService service, String query, int limit) {
        return new PagedMapper2(offset, service, query, limit);
    }

    @Override
    public Object call(Object pager) {
        Pager p = (Pager) pager;
        // A null or "" next link stops paging, as does a stored offset over 1000. For example,
        // offset 1000 with limit 20 continues to 1020, while offset 1020 ends there.
        boolean hasNext = !TextUtils.isEmpty(p.next) && this.offset <= 1000;
        // The follow-up offset is stored offset plus limit, so 40 plus 20 gives 60. concat
        // subscribes to it only after this page's items complete, which keeps the order and delays
        // the request.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchPlaylistsPage(this.service, this.query, this.offset + this.limit, this.limit) : Observable.empty());
    }
}
