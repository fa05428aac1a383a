/*
 * Converts an Album into a MediaItem by delegating to SpotifyUtils.getMediaItem, for use in
 * Observable.map calls such as SpotifyAlbum.loadItem.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Album;

import rx.functions.Func1;

final class AlbumMapper implements Func1<Album, MediaBrowserCompat.MediaItem> {
	/**
	 * The mapper is stateless, so one eagerly created instance is shared by every caller.
	 */
	private final static AlbumMapper instance = new AlbumMapper();

	private AlbumMapper() {
	}

	public static Func1<Album, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Album album) {
		return SpotifyUtils.getMediaItem(album);
	}
}
