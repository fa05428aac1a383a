package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Artist;

import rx.functions.Func1;

/**
 * Converts exactly as FollowedArtistsMapper does; it holds no state, so one instance serves every
 * call.
 */
final class PagedFollowedArtistsMapper implements Func1<Artist, MediaBrowserCompat.MediaItem> {
	private final static PagedFollowedArtistsMapper instance = new PagedFollowedArtistsMapper();

	private PagedFollowedArtistsMapper() {
	}

	public static Func1<Artist, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Artist artist) {
		return SpotifyUtils.getMediaItem(artist);
	}
}
