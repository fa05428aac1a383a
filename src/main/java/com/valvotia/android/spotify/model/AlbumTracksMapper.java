/*
 * Converts each Track of an album into a MediaItem through SpotifyUtils.getMediaItem;
 * SpotifyAlbum.loadChildren maps with it when no extras are given.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Track;

import rx.functions.Func1;

final class AlbumTracksMapper implements Func1<Track, MediaBrowserCompat.MediaItem> {
	/**
	 * One shared instance is used, since the mapper holds no state.
	 */
	private final static AlbumTracksMapper instance = new AlbumTracksMapper();

	private AlbumTracksMapper() {
	}

	public static Func1<Track, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Track track) {
		return SpotifyUtils.getMediaItem(track);
	}
}
