/*
 * Maps each emitted album to the observable returned by SpotifyUtils.fetchAlbumTracks for an id
 * and market fixed at creation. It attaches an AlbumTrackAction built from that album, which runs
 * on every item the fetch emits.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;
import kaaes.spotify.webapi.android.models.Album;

import rx.functions.Func1;

final class AlbumIdMapper implements Func1 {
    private final SpotifyService service;
    private final String id;
    private final String market;

    private AlbumIdMapper(SpotifyService service, String id, String market) {
        this.service = service;
        this.id = id;
        this.market = market;
    }

    public static Func1 create(SpotifyService service, String id, String market) {
        return new AlbumIdMapper(service, id, market);
    }

    @Override
    public Object call(Object album) {
        // The album only feeds the side action. The request always starts at offset 0 with 50 as
        // its size, whichever album arrives, and an input that is not an Album throws
        // ClassCastException.
        return SpotifyUtils.fetchAlbumTracks(service, id, 0, 50, market)
                .doOnNext(AlbumTrackAction.create((Album) album));
    }
}
