package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.PlaylistSimple;

import rx.functions.Func1;

/**
 * Converts exactly as PlaylistsMapper does; it holds no state, so one instance serves every call.
 */
final class PagedPlaylistsMapper implements Func1<PlaylistSimple, MediaBrowserCompat.MediaItem> {
	private final static PagedPlaylistsMapper instance = new PagedPlaylistsMapper();

	private PagedPlaylistsMapper() {
	}

	public static Func1<PlaylistSimple, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(PlaylistSimple playlist) {
		return SpotifyUtils.getMediaItem(playlist);
	}
}
