package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.Album;
import kaaes.spotify.webapi.android.models.Track;

import rx.functions.Action1;

/**
 * The album is fixed at creation, so every track passed to call is given that same album.
 */
final class AlbumTrackAction implements Action1 {
    private final Album album;

    private AlbumTrackAction(Album album) {
        this.album = album;
    }

    public static Action1 create(Album album) {
        return new AlbumTrackAction(album);
    }

    @Override
    public void call(Object input) {
        ((Track) input).album = album;
    }
}
