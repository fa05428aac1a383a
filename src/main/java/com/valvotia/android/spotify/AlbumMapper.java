/*
 * Maps an emitted album to a single page from SpotifyUtils.requestAlbumTracksPage and flattens
 * that page into its items. An AlbumTrackSaveAction built from the album runs on each item before
 * it passes downstream.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Album;

import rx.functions.Func1;

final class AlbumMapper implements Func1 {
    private final SpotifyService service;
    private final String id;
    private final int offset;
    private final int limit;
    private final String market;

    private AlbumMapper(SpotifyService service, String id, int offset, int limit, String market) {
        this.service = service;
        this.id = id;
        this.offset = offset;
        this.limit = limit;
        this.market = market;
    }

    public static Func1 create(SpotifyService service, String id, int offset, int limit, String market) {
        return new AlbumMapper(service, id, offset, limit, market);
    }

    @Override
    public Object call(Object album) {
        // Id, offset, limit and market are fixed at creation, so every album that one instance
        // maps gets the same page request. flatMapIterable emits the page's items in order, and
        // the save action sees each item before subscribers do.
        return SpotifyUtils.requestAlbumTracksPage(service, id, offset, limit, market)
                .flatMapIterable(PagerItemsFunction.getInstance())
                .doOnNext(AlbumTrackSaveAction.create((Album) album));
    }
}
