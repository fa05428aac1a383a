/*
 * Turns one Pager into an Observable of its items, followed by the stream from
 * SpotifyUtils.fetchPlaylistPages for the next offset while a next link exists.
 */
package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Pager;

import rx.Observable;
import rx.functions.Func1;

final class OffsetPagerMapper implements Func1 {
    private final int offset;
    private final SpotifyService service;
    private final int limit;

    private OffsetPagerMapper(int offset, SpotifyService service, int limit) {
        this.offset = offset;
        this.service = service;
        this.limit = limit;
    }

    public static Func1 create(int offset, SpotifyService service, int limit) {
        return new OffsetPagerMapper(offset, service, limit);
    }

    @Override
    public Object call(Object pager) {
        Pager p = (Pager) pager;
        // isEmpty is true for null or "", so a missing next link ends paging. The bound uses this
        // instance's offset: with limit 50, offset 1000 still requests 1050, but offset 1050
        // stops.
        boolean hasNext = !TextUtils.isEmpty(p.next) && offset <= 1000;
        // concat subscribes to the follow-up only after this page's items complete. That keeps
        // items in page order and delays the next request. The next offset is the stored offset
        // plus limit, for example 0 plus 50 gives 50.
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchPlaylistPages(service, offset + limit, limit) : Observable.empty());
    }
}
