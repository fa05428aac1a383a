/*
 * Converts each SavedAlbum into a MediaItem via SpotifyUtils.getMediaItem;
 * SpotifyMyAlbums.loadChildren maps with it when no extras are given.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.SavedAlbum;

import rx.functions.Func1;

final class SavedAlbumsMapper implements Func1<SavedAlbum, MediaBrowserCompat.MediaItem> {
	/**
	 * The shared instance is built eagerly and holds no state.
	 */
	private final static SavedAlbumsMapper instance = new SavedAlbumsMapper();

	private SavedAlbumsMapper() {
	}

	public static Func1<SavedAlbum, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(SavedAlbum savedAlbum) {
		return SpotifyUtils.getMediaItem(savedAlbum);
	}
}
