/*
 * Converts each Album into a MediaItem via SpotifyUtils.getMediaItem, the same conversion
 * ArtistAlbumsMapper does; SpotifyArtist picks it when the extras hold no offset or limit.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Album;

import rx.functions.Func1;

final class CountryArtistAlbumsMapper implements Func1<Album, MediaBrowserCompat.MediaItem> {
	/**
	 * The shared instance is built eagerly and has no state.
	 */
	private final static CountryArtistAlbumsMapper instance = new CountryArtistAlbumsMapper();

	private CountryArtistAlbumsMapper() {
	}

	public static Func1<Album, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Album album) {
		return SpotifyUtils.getMediaItem(album);
	}
}
