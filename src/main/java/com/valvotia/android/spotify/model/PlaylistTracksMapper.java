/*
 * Wraps SpotifyUtils.getMediaItem for playlist tracks as an RxJava Func1, so a stream of
 * PlaylistTrack values can be mapped to MediaBrowserCompat media items.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.PlaylistTrack;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every playlist-track map call.
 */
final class PlaylistTracksMapper implements Func1<PlaylistTrack, MediaBrowserCompat.MediaItem> {
	private final static PlaylistTracksMapper instance = new PlaylistTracksMapper();

	private PlaylistTracksMapper() {
	}

	public static Func1<PlaylistTrack, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(PlaylistTrack playlistTrack) {
		// Returns SpotifyUtils' result as is; this class adds no checks or changes.
		return SpotifyUtils.getMediaItem(playlistTrack);
	}
}
