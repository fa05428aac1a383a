/*
 * Lets an RxJava stream of full Playlist objects be mapped to MediaBrowserCompat media items, each
 * built by SpotifyUtils.getMediaItem.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Playlist;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every playlist map call.
 */
final class PlaylistMapper implements Func1<Playlist, MediaBrowserCompat.MediaItem> {
	private final static PlaylistMapper instance = new PlaylistMapper();

	private PlaylistMapper() {
	}

	/**
	 * Typed as Func1, so callers depend only on the RxJava interface and not on this class.
	 */
	public static Func1<Playlist, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Playlist playlist) {
		return SpotifyUtils.getMediaItem(playlist);
	}
}
