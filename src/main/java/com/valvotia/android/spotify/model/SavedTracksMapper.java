/*
 * Maps each SavedTrack to a MediaBrowserCompat media item for an RxJava map step by handing it to
 * SpotifyUtils.getMediaItem; PagedSavedTracksMapper and CountrySavedTracksMapper make the same
 * call.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.SavedTrack;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every saved-track map call.
 */
final class SavedTracksMapper implements Func1<SavedTrack, MediaBrowserCompat.MediaItem> {
	private final static SavedTracksMapper instance = new SavedTracksMapper();

	/**
	 * Private, so the static instance is the only one.
	 */
	private SavedTracksMapper() {
	}

	public static Func1<SavedTrack, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(SavedTrack savedTrack) {
		return SpotifyUtils.getMediaItem(savedTrack);
	}
}
