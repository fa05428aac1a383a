/*
 * Converts the current UserPrivate into a MediaItem via SpotifyUtils.getMediaItem, the same
 * conversion MeMapper applies; SpotifyMe.loadChildren maps with it.
 */
package com.valvotia.android.spotify.model;

import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.spotify.SpotifyUtils;

import kaaes.spotify.webapi.android.models.UserPrivate;

import rx.functions.Func1;

final class MeChildrenMapper implements Func1<UserPrivate, MediaBrowserCompat.MediaItem> {
	/**
	 * The shared stateless instance is created at class load.
	 */
	private final static MeChildrenMapper instance = new MeChildrenMapper();

	private MeChildrenMapper() {
	}

	public static Func1<UserPrivate, MediaBrowserCompat.MediaItem> getInstance() {
		return instance;
	}

	@Override
	public MediaBrowserCompat.MediaItem call(UserPrivate user) {
		return SpotifyUtils.getMediaItem(user);
	}
}
