/*
 * Maps each Spotify Artist to a MediaBrowserCompat media item for an RxJava map step by delegating
 * to SpotifyUtils.getMediaItem; PagedFollowedArtistsMapper makes the identical call.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.Artist;

import rx.functions.Func1;

/**
 * Holds no state, so one shared instance serves every followed-artist map call.
 */
final class FollowedArtistsMapper implements Func1<Artist, MediaBrowserCompat.MediaItem> {
	private final static FollowedArtistsMapper instance = new FollowedArtistsMapper();

	/**
	 * The private constructor keeps the static instance the only one.
	 */
	private FollowedArtistsMapper() {
	}

	public static Func1<Artist, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(Artist artist) {
		return SpotifyUtils.getMediaItem(artist);
	}
}
