/*
 * Adapts SpotifyUtils.getMediaItem to RxJava's Func1 for simplified playlists, turning each
 * PlaylistSimple into a MediaBrowserCompat media item; PagedPlaylistsMapper makes the same call.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.PlaylistSimple;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every my-playlists map call.
 */
final class PlaylistsMapper implements Func1<PlaylistSimple, MediaBrowserCompat.MediaItem> {
	private final static PlaylistsMapper instance = new PlaylistsMapper();

	private PlaylistsMapper() {
	}

	public static Func1<PlaylistSimple, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(PlaylistSimple playlist) {
		// No null check here; the argument goes straight to SpotifyUtils.
		return SpotifyUtils.getMediaItem(playlist);
	}
}
