package com.valvotia.android.spotify;

import android.text.TextUtils;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.CursorPager;

import rx.Observable;
import rx.functions.Func1;

final class CursorPagerMapper implements Func1 {
    private final SpotifyService service;
    private final int offset;

    private CursorPagerMapper(SpotifyService _service, int _offset) {
        this.service = _service;
        this.offset = _offset;
    }

    public static Func1 create( SpotifyService service, int offset) {
        return new CursorPagerMapper(service, offset);
    }

    @Override
    public Object call(Object cursorPager) {
        // Offset and service are fixed at creation, so every cursor pager mapped by this instance
        // is handled with the same pair.
        // The cursor walk has no offset: the int held here is the page size.
        CursorPager p = (CursorPager) cursorPager;
        boolean hasNext = !TextUtils.isEmpty(p.cursors.after);
        return Observable.concat(Observable.from(p.items), hasNext ? SpotifyUtils.fetchFollowedArtists(service, p.cursors.after, offset) : Observable.empty());
    }
}
