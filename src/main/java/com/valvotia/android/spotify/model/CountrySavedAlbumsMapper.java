package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.SavedAlbum;

import rx.functions.Func1;

/**
 * Converts exactly as CountrySavedAlbumsMapper does; it holds no state, so one instance serves every
 * call.
 */
final class CountrySavedAlbumsMapper implements Func1<SavedAlbum, MediaBrowserCompat.MediaItem> {
	private final static CountrySavedAlbumsMapper instance = new CountrySavedAlbumsMapper();

	private CountrySavedAlbumsMapper() {
	}

	public static Func1<SavedAlbum, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(SavedAlbum savedAlbum) {
		return SpotifyUtils.getMediaItem(savedAlbum);
	}
}
