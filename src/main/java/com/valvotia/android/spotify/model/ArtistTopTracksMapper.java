/*
 * Converts each top Track of an artist into a MediaItem via SpotifyUtils.getMediaItem;
 * SpotifyArtist uses it for the "tracks" hint when a country is given.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Track;

import rx.functions.Func1;

final class ArtistTopTracksMapper implements Func1<Track, MediaBrowserCompat.MediaItem> {
	/**
	 * This is the one shared instance, and it keeps no state.
	 */
	private final static ArtistTopTracksMapper instance = new ArtistTopTracksMapper();

	private ArtistTopTracksMapper() {
	}

	public static Func1<Track, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Track track) {
		return SpotifyUtils.getMediaItem(track);
	}
}
