/*
 * Lets an RxJava stream of PlaylistTrack values be mapped to MediaBrowserCompat media items, each
 * built by SpotifyUtils.getMediaItem, as in PlaylistTracksMapper.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.PlaylistTrack;

import rx.functions.Func1;

/**
 * Converts exactly as PlaylistTracksMapper does; it holds no state, so one instance serves every
 * call.
 */
final class PagedPlaylistTracksMapper implements Func1<PlaylistTrack, MediaBrowserCompat.MediaItem> {
	private final static PagedPlaylistTracksMapper instance = new PagedPlaylistTracksMapper();

	private PagedPlaylistTracksMapper() {
	}

	/**
	 * Returns the same object on every call, typed as Func1 so callers see only the interface.
	 */
	public static Func1<PlaylistTrack, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(PlaylistTrack playlistTrack) {
		return SpotifyUtils.getMediaItem(playlistTrack);
	}
}
