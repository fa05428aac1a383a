package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.SavedTrack;

import rx.functions.Func1;

/**
 * Converts exactly as SavedTracksMapper does; it holds no state, so one instance serves every
 * call.
 */
final class CountrySavedTracksMapper implements Func1<SavedTrack, MediaBrowserCompat.MediaItem> {
	private final static CountrySavedTracksMapper instance = new CountrySavedTracksMapper();

	private CountrySavedTracksMapper() {
	}

	public static Func1<SavedTrack, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(SavedTrack savedTrack) {
		return SpotifyUtils.getMediaItem(savedTrack);
	}
}
