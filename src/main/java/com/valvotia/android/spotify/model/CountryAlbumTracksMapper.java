/*
 * Converts each Track into a MediaItem via SpotifyUtils.getMediaItem, the same conversion
 * AlbumTracksMapper does; SpotifyAlbum picks it when the extras hold no offset or limit.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Track;

import rx.functions.Func1;

final class CountryAlbumTracksMapper implements Func1<Track, MediaBrowserCompat.MediaItem> {
	/**
	 * The shared instance is built eagerly and has no state.
	 */
	private final static CountryAlbumTracksMapper instance = new CountryAlbumTracksMapper();

	private CountryAlbumTracksMapper() {
	}

	public static Func1<Track, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Track track) {
		return SpotifyUtils.getMediaItem(track);
	}
}
