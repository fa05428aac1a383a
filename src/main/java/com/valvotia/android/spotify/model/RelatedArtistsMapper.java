/*
 * Converts each related Artist into a MediaItem via SpotifyUtils.getMediaItem; SpotifyArtist uses
 * it when the extras carry the hint "artists".
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Artist;

import rx.functions.Func1;

final class RelatedArtistsMapper implements Func1<Artist, MediaBrowserCompat.MediaItem> {
	/**
	 * One stateless instance, created at class load, is reused by every call.
	 */
	private final static RelatedArtistsMapper instance = new RelatedArtistsMapper();

	private RelatedArtistsMapper() {
	}

	public static Func1<Artist, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Artist artist) {
		return SpotifyUtils.getMediaItem(artist);
	}
}
